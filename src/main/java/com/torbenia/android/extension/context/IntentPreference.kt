/*
 * A property delegate keeps a value in an Intent's extras. It uses either a fixed Intent or, when
 * that is null, the intent of the owning Activity. A missing key falls back to the property name.
 * Reads and writes throw RuntimeException when there is neither a fixed Intent nor an Activity
 * owner.
 */
package com.torbenia.android.extension.context

import android.app.Activity
import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntentPreference<T>(private val clazz: Class<T>, private val intent: Intent?, private val key: String?, private val defaultValue: T? = null) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findKey(property).let {
            (if (intent != null) intent.get(it, clazz, defaultValue)
            else when (thisRef) {
                is Activity -> thisRef.intent.get(it, clazz, defaultValue)
                else -> throw RuntimeException("缺少 intent")
            }) as T
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        findKey(property).let {
            when {
                intent != null -> intent.put(it to value)
                thisRef is Activity -> thisRef.intent.put(it to value)
                else -> throw RuntimeException("缺少 intent")
            }
        }
    }

    private fun findKey(property: KProperty<*>): String {
        // For example, val userId by intent<String>() uses the key "userId", and a blank key like
        // " " falls back the same way.
        return if (key == null || key.isBlank()) property.name else key
    }
}
