/*
 * URL provider whose alias and URL are both recomputed by their lambdas on every read of key or
 * value.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.UrlProvider

class LazyAliasUrl internal constructor(private val aliasProvider:()-> String, private val urlProvider:() -> String) : UrlProvider {

    override val key: String
        get() = aliasProvider()

    override val value: String
        get() = urlProvider()

}
