/*
 * A ReadWriteProperty delegate that reads and writes a property in a Bundle under a key, using the
 * given bundle when one is supplied and otherwise the arguments of the Fragment that owns the
 * property, and throwing when neither exists.
 */
package com.torbenia.android.extension.context

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundlePreference<T>(
    private val clazz: Class<T>,
    private val bundle: Bundle? = null,
    private val key: String?,
    private val defaultValue: T? = null
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val tempKey = findKey(property)
        return if (bundle != null) {
            bundle.get(tempKey, clazz, defaultValue)
        } else if (thisRef is Fragment && thisRef.arguments != null) {
            thisRef.requireArguments().get(tempKey, clazz, defaultValue)
        } else {
            throw RuntimeException("缺少 bundle")
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val tempKey = findKey(property)
        bundle?.put(tempKey to value) ?: run {
            if (thisRef is Fragment && thisRef.arguments != null) {
                thisRef.requireArguments().put(tempKey to value)
            } else {
                throw RuntimeException("缺少 bundle")
            }
        }
    }

    private fun findKey(property: KProperty<*>): String {
        // A null or blank key falls back to the property name, so with key " " a property named
        // userId is stored under "userId".
        return key?.takeUnless { it.isBlank() } ?: property.name
    }

}
