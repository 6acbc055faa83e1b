package com.torbenia.android.harmayhttp.provider

/**
 * 请求头提供者：isAdd 为 true 时追加，否则覆盖同名请求头
 */
interface HeaderProvider {

    val key: String

    val value: String?

    fun isAdd(): Boolean

}
