package com.torbenia.android.harmayhttp.bean

/**
 * 接口统一返回格式：code 为 0 时成功，msg 为说明，data 为数据
 */
class HttpResult<T>(val code: Int, val msg: String?, val data: T? = null) {

    val success: Boolean
        get() = code == 0

}
