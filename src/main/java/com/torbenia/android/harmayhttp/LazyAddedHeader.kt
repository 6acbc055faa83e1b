/*
 * Header with a fixed key whose value valueProvider recomputes on every read; isAdd is true, so it
 * is appended.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.HeaderProvider

class LazyAddedHeader internal constructor(override val key: String, private val valueProvider:()-> String) : HeaderProvider {

    override val value: String
        get() = valueProvider()

    override fun isAdd(): Boolean = true

}
