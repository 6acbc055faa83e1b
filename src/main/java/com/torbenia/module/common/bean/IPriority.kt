/*
 * Requires implementers to expose a read-only integer priority.
 */
package com.torbenia.module.common.bean

interface IPriority {
    val priority: Int
}
