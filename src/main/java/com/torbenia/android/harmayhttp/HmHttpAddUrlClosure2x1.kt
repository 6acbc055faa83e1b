package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.UrlProvider

class HmHttpAddUrlClosure2x1 internal constructor(override val key: String, private val urlProvider:() -> String) : UrlProvider {

    override val value: String
        get() = urlProvider()

}
