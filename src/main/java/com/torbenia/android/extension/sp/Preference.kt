/*
 * Property delegate that keeps a value in a private SharedPreferences file, keyed by the Kotlin
 * property name. Reads and writes go to null or non-null helpers, chosen by the default or the
 * assigned value, and each write then passes the new value to the optional setBlock.
 */
package com.torbenia.android.extension.sp

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(
    private val context: Context,
    private val defaultValue: T,
    private val clazz: Class<T>,
    private val apply: Boolean,
    private val fileName: String = "fileName",
    private val setBlock: ((T) -> Unit)? = null) : ReadWriteProperty<Any?, T> {

    /**
     * The file is opened on the first read or write, so creating the delegate does not touch
     * storage.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val key = findKey(property)
        return if (defaultValue == null) {
            getNull(preferences, key, clazz)
        } else {
            get(preferences, key, clazz, defaultValue)
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val key = findKey(property)
        if (value == null) {
            putNull(preferences, key, clazz, apply)
        } else {
            put(preferences, key, value, clazz, apply)
        }
        // Runs after storing, including when value is null.
        setBlock?.invoke(value)
    }

    private fun findKey(property: KProperty<*>): String {
        return property.name
    }
}
