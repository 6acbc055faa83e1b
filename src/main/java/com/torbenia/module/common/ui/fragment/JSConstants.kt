/*
 * Holds bridge key names and javascript: URL snippets that can be passed to sendJsData.
 */
package com.torbenia.module.common.ui.fragment

object JSConstants {
    val JS_ACTION = "appHandler"

    /**
     * js注册的key分享
     */
    val SHARE_METHOD = "javascript:window.ham.onShareButtonClick()"
    val SEARCH_METHOD = "javascript:windowham.config()"

    /**
     * 传参key
     */
    val HANDLER_NAME = "handlerName"
    val REQUEST_ID = "cid"
    val REQUEST_DATA = "data"

    //是否请求
    val IS_REQUEST = "isReq"
}
