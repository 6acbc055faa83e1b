/*
 * Delegates a read-write property to the given MMKV, keyed by the property's own name, so renaming
 * a property leaves its stored value under the old key.
 */
package com.torbenia.android.extension.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(
    private val clazz: Class<T & Any>,
    private val defaultValue: T,
    private val mmkv: MMKV
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val key = findKey(property)
        val defaultValue = this.defaultValue
        // A null default sends reads through getNull, and a nonnull one through get, where a null
        // result becomes the default.
        return if (defaultValue == null) mmkv.getNull(key, clazz) as T
        else mmkv.get(key, clazz, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val key = findKey(property)
        if (value == null) {
            mmkv.putNull(key, clazz)
        } else {
            mmkv.put(key, value, clazz)
        }
    }

    private fun findKey(property: KProperty<*>): String {
        return property.name
    }

}
