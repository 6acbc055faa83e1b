package com.torbenia.android.harmayhttp.exception

/**
 * 数据转换异常
 */
class HttpTransformerException(val code: Int, override val message: String = "") : Exception(message)
