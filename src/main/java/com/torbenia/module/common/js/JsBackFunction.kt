package com.torbenia.module.common.js

/**
 *  JS回调方法(Native完成操作后，调用JS需要打开的方法)
 */
interface JsBackFunction<T> {
    /**
     * [method] Js需要打开的方法名称
     * @param data Native需要传递给JS的数据
     * [code] Native处理后给js的code
     * [msg] Native处理后的给js的msg
     * @param callBack JS回调给Native的数据
     */
    fun onCallBack(
        method: String?,
        data: T? = null,
        code: Int = 0,
        msg: String = "",
        callBack: ((data: String) -> Unit)? = null
    )
}
