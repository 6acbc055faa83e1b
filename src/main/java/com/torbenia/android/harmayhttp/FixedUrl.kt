/*
 * URL provider whose alias key and target URL are fixed at construction.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.provider.UrlProvider

class FixedUrl internal constructor(override val key: String, override val value: String) : UrlProvider
