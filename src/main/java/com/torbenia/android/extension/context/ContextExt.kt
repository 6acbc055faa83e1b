/*
 * Extension helpers start or stop an Activity or Service of type T from a Context or Fragment.
 * Every helper builds an Intent from key/value pairs using the Intent(vararg) function in
 * IntentExt, then sets an explicit component for T's class. After that it hands the Intent to the
 * matching platform call. The Fragment variants that return a nullable type give null when the
 * fragment has no context.
 */
package com.torbenia.android.extension.context

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(*params)
    // An explicit ComponentName makes the Intent go to T in this app, with no intent resolution.
    intent.component = ComponentName(this, T::class.java)
    startActivity(intent)
}

/**
 * The result is Unit when the Activity was started and null when the fragment is not attached.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>): Unit? {
    val context = context ?: return null
    val intent = Intent(*params)
    intent.component = ComponentName(requireContext(), T::class.java)
    return context.startActivity(intent)
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    val intent = Intent(*params)
    intent.component = ComponentName(this, T::class.java)
    startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    val intent = Intent(*params)
    // requireContext throws IllegalStateException when no context is attached, since this variant
    // has no null return.
    intent.component = ComponentName(requireContext(), T::class.java)
    // Fragment's own startActivityForResult is called, so the result comes back to this fragment's
    // onActivityResult.
    startActivityForResult(intent, requestCode)
}

inline fun <reified T : Service> Context.startService(vararg params: Pair<String, Any?>): ComponentName? {
    val intent = Intent(*params)
    intent.component = ComponentName(this, T::class.java)
    // Returns the started service's ComponentName, or null if no such service exists.
    return startService(intent)
}

inline fun <reified T : Service> Fragment.startService(vararg params: Pair<String, Any?>): ComponentName? {
    val context = context ?: return null
    val intent = Intent(*params)
    intent.component = ComponentName(requireContext(), T::class.java)
    return context.startService(intent)
}

inline fun <reified T : Service> Context.stopService(vararg params: Pair<String, Any?>): Boolean {
    val intent = Intent(*params)
    intent.component = ComponentName(this, T::class.java)
    // True only if a matching running service was stopped.
    return stopService(intent)
}

inline fun <reified T : Service> Fragment.stopService(vararg params: Pair<String, Any?>): Boolean? {
    val context = context ?: return null
    val intent = Intent(*params)
    intent.component = ComponentName(requireContext(), T::class.java)
    return context.stopService(intent)
}
