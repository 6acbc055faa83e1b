/*
 * Shows short or long Android toasts from plain functions or from Context and Fragment receivers,
 * for either text or string-resource ids. Null-accepting variants turn null into an empty string
 * and hand it to the text variant, whose blank check then drops it. Fragment variants use the
 * fragment's context. Context and plain text variants build and show the toast inside
 * runInMainIfBg.
 */
package com.torbenia.android.extension.toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.thread.runInMainIfBg

/**
 * 简短显示内容
 */
fun toast(message: CharSequence) {
    // Empty or whitespace-only text returns here, so nothing is shown; for example toastNull(null)
    // becomes toast("") and stops at this check.
    if (message.isBlank()) return
    runInMainIfBg {
        // The toast is tied to Extension.application, so no Activity or other Context is needed.
        Toast.makeText(Extension.application, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * 简短显示内容
 */
fun toastNull(message: CharSequence?) {
    // Null becomes an empty string, so it always stops at the blank check in toast.
    toast(message ?: "")
}

/**
 * 简短显示内容
 */
fun Context.toast(message: CharSequence) {
    if (message.isBlank()) return
    runInMainIfBg {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * 简短显示内容
 */
fun Context.toastNull(message: CharSequence?) {
    toast(message ?: "")
}

/**
 * 简短显示内容
 */
fun Fragment.toast(message: CharSequence) {
    // A fragment that is not attached has a null context, so the call quietly does nothing.
    this.context?.toast(message)
}

/**
 * 简短显示内容
 */
fun Fragment.toastNull(message: CharSequence?) {
    toast(message ?: "")
}

/**
 * 长时间显示内容
 */
fun toastLong(message: CharSequence) {
    if (message.isBlank()) return
    runInMainIfBg {
        Toast.makeText(Extension.application, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * 长时间显示内容
 */
fun toastLongNull(message: CharSequence?) {
    toastLong(message ?: "")
}

/**
 * 长时间显示内容
 */
fun Context.toastLong(message: CharSequence) {
    if (message.isBlank()) return
    runInMainIfBg {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * 长时间显示内容
 */
fun Context.toastLongNull(message: CharSequence?) {
    toastLong(message ?: "")
}

/**
 * 长时间显示内容
 */
fun Fragment.toastLong(message: CharSequence) {
    this.context?.toastLong(message)
}

/**
 * 长时间显示内容
 */
fun Fragment.toastLongNull(message: CharSequence?) {
    toastLong(message ?: "")
}

/**
 * 简短显示内容
 */
fun toast(message: Int) {
    // There is no blank check here; the Int goes to the resource-id overload of Toast.makeText.
    runInMainIfBg {
        Toast.makeText(Extension.application, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * 简短显示内容
 */
fun Context.toast(message: Int) {
    runInMainIfBg {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * 简短显示内容
 */
fun Fragment.toast(message: Int) {
    this.context?.toast(message)
}

/**
 * 长时间显示内容
 */
fun Context.toastLong(message: Int) {
    runInMainIfBg {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * 长时间显示内容
 */
fun Fragment.toastLong(message: Int) {
    this.context?.toastLong(message)
}
