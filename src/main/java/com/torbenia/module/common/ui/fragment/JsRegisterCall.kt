/*
 * Defines what a web page host offers callers: named JavaScript handlers, script calls with result
 * callbacks, and back or reload navigation. Implementations inherit the default arguments declared
 * here.
 */
package com.torbenia.module.common.ui.fragment

import com.torbenia.module.common.js.JsBackFunction

interface JsRegisterCall {

    /**
     * 注册，jsMethod：js注册方法，handler：注册后的数据回调
     */

    fun registerHandler(jsMethod: String?, handler: ((String, JsBackFunction<String>) -> Unit))

    /**
     * 回调
     */

    fun callHandler(
        jsMethod: String? = "",
        data: Any?,
        code: Int = 0,
        msg: String = "",
        callBack: ((String) -> Unit)? = null
    )

    /**
     * 发送数据
     */

    fun sendJsData(
        jsMethod: String? = "",
        callBack: ((String) -> Unit)?
    )

    fun goBack(): Boolean

    fun reload(url: String)
}
