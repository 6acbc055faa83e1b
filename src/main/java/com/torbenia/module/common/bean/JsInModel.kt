/*
 * Open base holding callbackid and method, both defaulting to empty strings.
 */
package com.torbenia.module.common.bean

open class JsInModel(
    var callbackid: String = "",
    var method: String = ""
)
