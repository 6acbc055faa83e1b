/*
 * Thin wrappers over bundleOf for building, filling and reading Bundles.
 */
package com.torbenia.android.extension.context

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * 以键值对创建 [Bundle]
 */
fun Bundle(vararg params: Pair<String, Any?>): Bundle = bundleOf(*params)

/**
 * 放入键值对
 */
fun Bundle.put(vararg params: Pair<String, Any?>): Bundle = apply { putAll(bundleOf(*params)) }

/**
 * 取值，没有该键时为 [defaultValue]
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
operator fun <D> Bundle.get(key: String, cla: Class<D>, defaultValue: D? = null): D =
    (if (containsKey(key)) get(key) else defaultValue) as D

/**
 * D::class.java only fills in the class parameter. The stored value, or defaultValue when the key
 * is absent, is cast to D unchecked. A key that is present wins even when its value is null.
 */
inline fun <reified D> Bundle.get(key: String, defaultValue: D? = null): D = get(key, D::class.java, defaultValue)
