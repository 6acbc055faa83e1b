/*
 * Reads and writes property values in SharedPreferences according to their type. sp builds a
 * Preference bound to the application, with the receiver's class name, the value's class, the
 * apply flag and an optional callback. get and put dispatch on the runtime type of the default or
 * value. Strings and primitives use the native typed calls, and other types go through
 * getJson/putJson as a JSON string. getNull and putNull dispatch on the Class instead, for when no
 * value is available. Every writer finishes with apply or commit according to its flag.
 */
package com.torbenia.android.extension.sp

import android.content.SharedPreferences
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.calzz.isBoolean
import com.torbenia.android.extension.calzz.isFloat
import com.torbenia.android.extension.calzz.isInt
import com.torbenia.android.extension.calzz.isLong
import com.torbenia.android.extension.calzz.isSet
import com.torbenia.android.extension.calzz.isSting
import com.torbenia.android.extension.exception.tryResult
import com.torbenia.android.extension.json.fromJson
import com.torbenia.android.extension.json.toJson
import com.torbenia.android.extension.thread.runInBgIfMain

/**
 * 以 SharedPreferences 保存属性，文件名为接收者的类名
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified R : Any, reified T : Any> R.sp(
    defaultValue: T? = null,
    apply: Boolean = true,
    noinline after: ((T?) -> Unit)? = null
): Preference<T?> = Preference<T?>(
    Extension.application,
    defaultValue,
    T::class.java as Class<T?>,
    apply,
    R::class.java.name, after
)

@Suppress("UNCHECKED_CAST")
internal fun <T> getNull(prefs: SharedPreferences, key: String, clazz: Class<T>): T = when {
	// A set saved by putJson is stored as a string, so getStringSet returns null or throws, and
	// the JSON path is then tried.
	clazz.isSet -> try {
        prefs.getStringSet(key, null) ?: getJson(prefs, key, clazz)
    } catch (e: Exception) {
        getJson(prefs, key, clazz)
    }

	clazz.isSting -> prefs.getString(key, null)

	// A missing key and a key stored under another type both yield 0, so callers cannot tell
	// either case from a stored zero.
	clazz.isInt -> try {
        prefs.getInt(key, 0)
    } catch (e: Exception) {
        0
    }

	clazz.isLong -> try {
        prefs.getLong(key, 0L)
    } catch (e: Exception) {
        0L
    }

	clazz.isFloat -> try {
        prefs.getFloat(key, 0f)
    } catch (e: Exception) {
        0f
    }

	clazz.isBoolean -> try {
        prefs.getBoolean(key, false)
    } catch (e: Exception) {
        false
    }

	else -> getJson(prefs, key, clazz)
} as T

/**
 * The branch is chosen by the default's runtime type, not by clazz. Any exception, or a null JSON
 * result, returns defaultValue.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> get(prefs: SharedPreferences, key: String, clazz: Class<T>, defaultValue: T): T {
    try {
        return when (defaultValue) {
            is Set<*> -> when {
                defaultValue.toTypedArray().isArrayOf<String>() -> prefs.getStringSet(key, defaultValue as Set<String>)
                else -> getJson(prefs, key, clazz) ?: return defaultValue
            }

            is String -> prefs.getString(key, defaultValue)

            is Int -> prefs.getInt(key, defaultValue)

            is Long -> prefs.getLong(key, defaultValue)

            is Float -> prefs.getFloat(key, defaultValue)

            is Boolean -> prefs.getBoolean(key, defaultValue)

            else -> getJson(prefs, key, clazz) ?: return defaultValue
        } as T
    } catch (e: Exception) {
        // 读取失败时返回默认值
    }
    return defaultValue
}

/**
 * Primitive types cannot hold null, so zero or false is stored; a later getNull for the same key
 * then returns 0 or false rather than null.
 */
internal fun putNull(
    prefs: SharedPreferences, key: String, clazz: Class<*>, apply: Boolean) {
    prefs.edit().apply {
        when {
            clazz.isSet -> try {
                putStringSet(key, null)
            } catch (e: Exception) {
                putString(key, null)
            }

            clazz.isSting -> putString(key, null)

            clazz.isInt -> putInt(key, 0)

            clazz.isLong -> putLong(key, 0L)

            clazz.isFloat -> putFloat(key, 0f)

            clazz.isBoolean -> putBoolean(key, false)

            else -> putString(key, null)
        }

        // apply queues the write in the background, while commit blocks until it is written to
        // disk.
        if (apply) {
            apply()
        } else {
            commit()
        }
    }
}

/**
 * A null value matches no type branch and reaches the JSON branch.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> put(
    prefs: SharedPreferences, key: String, value: T, clazz: Class<T>, apply: Boolean) {
    prefs.edit().apply {
        when (value) {
            is Set<*> -> when {
                value.toTypedArray().isArrayOf<String>() -> putStringSet(key, value as Set<String>)
                else -> putJson(this, key, value, clazz)
            }

            is String -> putString(key, value)

            is Int -> putInt(key, value)

            is Long -> putLong(key, value)

            is Float -> putFloat(key, value)

            is Boolean -> putBoolean(key, value)

            else -> putJson(this, key, value, clazz)
        }

        if (apply) apply() else commit()
    }
}

/**
 * The stored string is parsed only when present; a missing key yields null, which the unchecked
 * cast passes through.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> getJson(prefs: SharedPreferences, key: String, clazz: Class<T>): T =
    tryResult<T?>() { prefs.getString(key, null)?.fromJson(clazz) } as T

/**
 * The value is stored as its JSON string, produced inside tryResult.
 */
private fun <T> putJson(editor: SharedPreferences.Editor, key: String, value: T, clazz: Class<T>) {
    editor.putString(key, tryResult { value.toJson(clazz) })
}
