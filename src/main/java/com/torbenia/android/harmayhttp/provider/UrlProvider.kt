package com.torbenia.android.harmayhttp.provider

/**
 * 域名提供者：请求头 Domain-Name 为 key 时，请求改发到 value
 */
interface UrlProvider {

    val key: String

    val value: String

}
