/*
 * URL provider with a fixed alias key whose target URL urlProvider recomputes on every read.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.UrlProvider

class LazyUrl internal constructor(override val key: String, private val urlProvider:() -> String) : UrlProvider {

    override val value: String
        get() = urlProvider()

}
