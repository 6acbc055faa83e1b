/*
 * Open holder of cid, handlerName, a JsResponse payload and an isReq flag.
 */
package com.torbenia.module.common.bean

open class JsOutModel(
    var cid: String = "",
    var handlerName: String? = "",
    var data: JsResponse? = null,
    var isReq: Boolean = false
)
