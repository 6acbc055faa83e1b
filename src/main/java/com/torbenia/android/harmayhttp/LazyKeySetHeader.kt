/*
 * Header whose key and value are both recomputed by lambdas on every read, so two reads can
 * differ; isAdd is false, so it replaces same-named headers.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.HeaderProvider

class LazyKeySetHeader internal constructor(private val keyProvider:()-> String,private val valueProvider:()-> String) : HeaderProvider{

    override val key: String
        get() = keyProvider()

    override val value: String
        get() = valueProvider()

    override fun isAdd(): Boolean = false

}
