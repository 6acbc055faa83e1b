/*
 * Holds a code, an optional message and optional untyped data, all mutable.
 */
package com.torbenia.module.common.bean

data class JsResponse(
    var code: Int,
    var msg: String?,
    var data: Any?
)
