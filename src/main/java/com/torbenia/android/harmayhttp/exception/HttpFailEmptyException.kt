package com.torbenia.android.harmayhttp.exception

/**
 * 空错误
 */
class HttpFailEmptyException(val code: Int, override val message: String = "数据为空") : Exception(message)
