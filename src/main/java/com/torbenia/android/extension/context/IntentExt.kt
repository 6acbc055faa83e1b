/*
 * Helpers build Intents from key/value pairs and read typed extras back. They also create
 * IntentPreference delegates. Intent(vararg) starts from an empty Intent and fills it through put,
 * which returns the same Intent so calls can chain.
 */
package com.torbenia.android.extension.context

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Calls with Pair arguments resolve to this function, while a plain Intent() still uses the
 * platform constructor.
 */
fun Intent(vararg params: Pair<String, Any?>): Intent {
    return Intent().put(*params)
}

fun Intent.put(vararg params: Pair<String, Any?>): Intent {
    // putExtras merges into the extras already present, and a repeated key replaces the earlier
    // value.
    putExtras(Bundle(*params))
    return this
}

/**
 * result stays defaultValue when the Intent has no extras or the bundle lookup returns null.
 */
operator fun <D> Intent.get(key: String, cla: Class<D>, defaultValue: D? = null): D? {
    var result: D? = defaultValue
    getExtras()?.let { bundle ->
        bundle.get(key, cla, defaultValue)?.let {
            result = it
        }
    }
    return result
}

inline fun <reified D> Intent.get(key: String, defaultValue: D? = null): D? {
    // For example, get<String>("name") passes String::class.java.
    return get(key, D::class.java, defaultValue)
}

/**
 * An extension on Any, so any class can write val id by intent<String>(). With a null intent, the
 * owner's Activity intent is used when the property is read.
 */
inline fun <reified T> Any.intent(key: String? = null, defaultValue: T? = null, intent: Intent? = null): IntentPreference<T> {
    return IntentPreference(T::class.java, intent, key, defaultValue)
}

inline fun <reified T> Intent.intent(key: String? = null, defaultValue: T? = null): IntentPreference<T> {
    return IntentPreference(T::class.java, this, key, defaultValue)
}

inline fun <reified T> Context.createIntent(vararg params: Pair<String, Any?>): Intent {
    return Intent(*params).apply {
        component = ComponentName(this@createIntent, T::class.java)
    }
}

inline fun <reified T> Fragment.createIntent(vararg params: Pair<String, Any?>): Intent {
    return requireContext().createIntent<T>(*params)
}
