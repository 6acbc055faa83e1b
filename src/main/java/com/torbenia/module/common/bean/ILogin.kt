/*
 * Requires implementers to expose a mutable login flag.
 */
package com.torbenia.module.common.bean

interface ILogin {
    var hasLogin: Boolean
}
