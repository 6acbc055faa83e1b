/*
 * Helpers over HmHttp instances looked up by key: hmHttp sets the base URL, runs the optional
 * block, then applies and returns an HmHttpTag, and createService builds a service from the keyed
 * instance.
 */
package com.torbenia.android.harmayhttp.ext

import com.torbenia.android.harmayhttp.HmHttp
import com.torbenia.android.harmayhttp.HmHttpTag
import kotlin.reflect.KClass

/**
 * 基础 API 扩展
 */
@JvmOverloads
fun hmHttp(baseUrl: String, key: String = "", block: (HmHttp.() -> Unit)? = null): HmHttpTag =
    HmHttp.getInstance(key).run {
        setBaseUrl(baseUrl)
        block?.invoke(this)
        apply()
    }

/**
 * Runs the block with this tag as its receiver.
 */
fun HmHttpTag.tag(block: (HmHttpTag.() -> Unit)) = block.invoke(this)

@JvmOverloads
fun <T> Class<T>.createService(tag: String = "", key: String = ""): T =
    HmHttp.getInstance(key).create(this, tag)

@JvmOverloads
fun <T : Any> KClass<T>.createService(tag: String = "", key: String = ""): T =
    java.createService(tag, key)
