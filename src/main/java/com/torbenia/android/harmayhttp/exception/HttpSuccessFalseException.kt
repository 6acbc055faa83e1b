package com.torbenia.android.harmayhttp.exception

/**
 * 后台返回false失败
 */
class HttpSuccessFalseException(val code: Int, override val message: String = "") : Exception(message)
