/*
 * Builds a BundlePreference from T's reified class, with an optional key and default value, for
 * declaring Fragment arguments.
 */
package com.torbenia.android.extension.fragment

import androidx.fragment.app.Fragment
import com.torbenia.android.extension.context.BundlePreference

inline fun <reified T> Fragment.arguments(key: String? = null, defaultValue: T? = null) =
    BundlePreference(T::class.java, key = key, defaultValue = defaultValue)
