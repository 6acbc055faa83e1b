/*
 * Reads and writes typed values in MMKV for the Preference delegate by choosing MMKV's typed
 * encode and decode call from the requested class (getNull, putNull) or from the runtime type of
 * the value or default (get, put). Types with no typed call go through encodeCompat and
 * decodeCompat, which store a Bundle under the key and fall back to UTF-8 JSON bytes. mmkv() and
 * the two clear helpers pick the same store by the same rule. That store is the default MMKV or
 * the one whose ID is the receiver class's name, so data a delegate writes is cleared by calling
 * the helpers from that same class.
 */
package com.torbenia.android.extension.mmkv

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.torbenia.android.extension.calzz.isBoolean
import com.torbenia.android.extension.calzz.isByteArray
import com.torbenia.android.extension.calzz.isDouble
import com.torbenia.android.extension.calzz.isFloat
import com.torbenia.android.extension.calzz.isInt
import com.torbenia.android.extension.calzz.isLong
import com.torbenia.android.extension.calzz.isParcelable
import com.torbenia.android.extension.calzz.isSet
import com.torbenia.android.extension.calzz.isSting
import com.torbenia.android.extension.context.get
import com.torbenia.android.extension.context.put
import com.torbenia.android.extension.exception.tryResult
import com.torbenia.android.extension.json.fromJson
import com.torbenia.android.extension.json.toJson
import com.torbenia.android.extension.thread.runInBgIfMain
import com.tencent.mmkv.MMKV

/**
 * With defaultMMKV false, every receiver of the same class R shares one store whose ID is R's
 * fully qualified class name.
 */
inline fun <reified R : Any, reified T : Any> R.mmkv(
    defaultValue: T? = null,
    defaultMMKV: Boolean = false
): Preference<T?> {
    val mmkv: MMKV = if (defaultMMKV) MMKV.defaultMMKV() else MMKV.mmkvWithID(R::class.java.name)
    return Preference(T::class.java, defaultValue, mmkv)
}

inline fun <reified R : Any> R.mmkvClearAll(defaultMMKV: Boolean = false) =
    (if (defaultMMKV) MMKV.defaultMMKV() else MMKV.mmkvWithID(R::class.java.name)).clearAll()

inline fun <reified R : Any> R.mmkvClearMemoryCache(defaultMMKV: Boolean = false) =
    (if (defaultMMKV) MMKV.defaultMMKV() else MMKV.mmkvWithID(R::class.java.name)).clearMemoryCache()

/**
 * Used when a property has no default. A missing primitive key returns MMKV's own zero value, so a
 * nullable Int property reads 0, not null; the trailing as? T turns a value of the wrong type into
 * null.
 */
internal fun <T : Any> MMKV.getNull(key: String, clazz: Class<T>): T? = when {
    clazz.isSet -> try {
        // A null string set falls through to the Bundle or JSON route, which is where a set of
        // non-String elements would have been written.
        decodeStringSet(key) ?: decodeCompat(key, clazz)
    } catch (ex: Exception) {
        decodeCompat(key, clazz)
    }
    clazz.isSting -> decodeString(key)
    clazz.isInt -> try {
        decodeInt(key)
    } catch (_: Exception) {
        0
    }
    clazz.isLong -> try {
        decodeLong(key)
    } catch (_: Exception) {
        0L
    }
    clazz.isFloat -> try {
        decodeFloat(key)
    } catch (_: Exception) {
        0F
    }
    clazz.isBoolean -> try {
        decodeBool(key)
    } catch (_: Exception) {
        false
    }
    clazz.isDouble -> try {
        decodeDouble(key)
    } catch (_: Exception) {
        0.0
    }
    clazz.isByteArray -> try {
        decodeBytes(key)
    } catch (_: Exception) {
        null
    }
    clazz.isParcelable -> try {
        // This unchecked cast depends on the isParcelable check above.
        decodeParcelable(key, clazz as Class<Parcelable>)
    } catch (_: Exception) {
        null
    }
    else -> decodeCompat(key, clazz)
} as? T

/**
 * The branch follows the runtime type of defaultValue rather than clazz, and the default is passed
 * to MMKV so a missing key returns it.
 */
internal fun <T : Any> MMKV.get(key: String, clazz: Class<T>, defaultValue: T): T? = try {
    when (defaultValue) {
        is Set<*> -> {
            val array: Array<*> = defaultValue.toTypedArray()
            if (array.isArrayOf<String>()) {
                decodeStringSet(key, defaultValue as Set<String>)
            } else {
                decodeCompat(key, clazz) ?: defaultValue
            }
        }
        is String -> decodeString(key, defaultValue)
        is Int -> decodeInt(key, defaultValue)
        is Long -> decodeLong(key, defaultValue)
        is Float -> decodeFloat(key, defaultValue)
        is Boolean -> decodeBool(key, defaultValue)
        is Double -> decodeDouble(key, defaultValue)
        is ByteArray -> decodeBytes(key, defaultValue)
        is Parcelable -> decodeParcelable(key, clazz as Class<Parcelable>, defaultValue)
        else -> decodeCompat(key, clazz) ?: defaultValue
    } as T?
} catch (_: Exception) {
    // Any decoding failure returns the default instead of throwing to the property reader.
    defaultValue
}

/**
 * Primitives cannot be stored as null, so they are written as zero values, which getNull then
 * reads back as 0, 0L, 0f, false or 0.0.
 */
internal fun MMKV.putNull(key: String, clazz: Class<*>) {
    when {
        clazz.isSet -> try {
            encode(key, null as Set<String>?)
        } catch (ex: Exception) {
            // If encoding a null string set throws, a null String is written under the key
            // instead.
            encode(key, null as String?)
        }
        clazz.isSting -> encode(key, null as String?)
        clazz.isInt -> encode(key, 0)
        clazz.isLong -> encode(key, 0L)
        clazz.isFloat -> encode(key, 0f)
        clazz.isBoolean -> encode(key, false)
        clazz.isDouble -> encode(key, 0.0)
        clazz.isByteArray -> encode(key, null as ByteArray?)
        clazz.isParcelable -> encode(key, null as Parcelable?)
        else -> encode(key, null as String?)
    }
}

/**
 * apply returns the receiver MMKV, so calls can be chained.
 */
internal fun <T : Any> MMKV.put(key: String, value: T, clazz: Class<T>) = apply {
    when (value) {
        is Set<*> -> {
            val array: Array<*> = value.toTypedArray()
            if (array.isArrayOf<String>()) {
                encode(key, value as Set<String>)
            } else {
                encodeCompat(key, value, clazz)
            }
        }
        is String -> encode(key, value)
        is Int -> encode(key, value)
        is Long -> encode(key, value)
        is Float -> encode(key, value)
        is Boolean -> encode(key, value)
        is Double -> encode(key, value)
        is ByteArray -> encode(key, value)
        is Parcelable -> encode(key, value)
        else -> encodeCompat(key, value, clazz)
    }
}

/**
 * Reads the stored bytes, decodes them as UTF-8 and parses JSON into clazz inside tryResult.
 */
private fun <T : Any> MMKV.decodeJson(key: String, clazz: Class<T>): T? = tryResult {
    decodeBytes(key)?.decodeToString()?.fromJson(clazz)
}

/**
 * The JSON text is stored as UTF-8 bytes, so decodeJson reads it back with decodeBytes.
 */
private fun <T : Any> MMKV.encodeJson(key: String, value: T, clazz: Class<T>) = runInBgIfMain {
    encode(key,
        tryResult { value.toJson(clazz).toByteArray() })
}

/**
 * The value sits inside the Bundle under the same key the Bundle is stored under.
 */
private fun <T : Any> MMKV.decodeBundle(key: String, clazz: Class<T>): T? {
    val bundle = decodeParcelable<Bundle>(key, Bundle::class.java)
    return bundle?.get(key, clazz)
}

private fun <T : Any> MMKV.encodeBundle(key: String, value: T) = runInBgIfMain {
    val bundle = Bundle()
    bundle.put(key to value)
    encode(key, bundle)
}

/**
 * Bundle is tried first; the JSON log line is written whenever the Bundle read gives null, even if
 * the JSON read is also null.
 */
private fun <T : Any> MMKV.decodeCompat(key: String, clazz: Class<T>): T? {
    val mmkvName = mmapID()
    var result: T? = decodeBundle(key, clazz)
    if (result != null) {
        Log.d("mmkv-decode-bundle", "$mmkvName:$key")
    }
    if (result == null) {
        result = decodeJson(key, clazz)
        Log.d("mmkv-decode-json", "$mmkvName:$key")
    }
    return result
}

/**
 * The Bundle route is tried first; an exception from encodeBundle switches to JSON, and its
 * message is logged.
 */
private fun <T : Any> MMKV.encodeCompat(key: String, value: T, clazz: Class<T>) =
    runInBgIfMain {
        val mmkvName: String = mmapID()
        try {
            encodeBundle(key, value)
            Log.d("mmkv-encode-bundle", "$mmkvName:$key")
        } catch (e: Exception) {
            encodeJson(key, value, clazz)
            Log.d("mmkv-encode-json", "$mmkvName:$key" + "\nbundle-msg:" + e.message)
        }
    }

/**
 * 以指定的 [MMKV] 存取属性
 */
inline fun <reified T> preference(mmkv: MMKV, defaultValue: T): Preference<T> =
    Preference(kotlin.reflect.typeOf<T>().classifier.let { (it as kotlin.reflect.KClass<*>).java } as Class<T & Any>, defaultValue, mmkv)
