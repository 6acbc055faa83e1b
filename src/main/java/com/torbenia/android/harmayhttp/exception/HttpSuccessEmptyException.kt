package com.torbenia.android.harmayhttp.exception

/**
 * 空数据错误
 */
class HttpSuccessEmptyException(val code: Int, override val message: String = "数据为空") : Exception(message)
