/*
 * Deprecated wrappers that turn a color resource id into an ARGB int through
 * ContextCompat.getColor, each taking its context from a different source: the receiver Context, a
 * Fragment, a View, or the package's application value.
 */
package com.torbenia.android.extension.color

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torbenia.android.extension.application

@Deprecated(
    "use colorRes",
    replaceWith = ReplaceWith("Int.colorRes"))
fun Context.getColorById(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

@Deprecated(
    "use colorRes",
    replaceWith = ReplaceWith("Int.colorRes"))
fun Fragment.getColorById(@ColorRes id: Int): Int {
    // requireContext throws IllegalStateException when the fragment is not attached, so call this
    // only while it is attached.
    return ContextCompat.getColor(requireContext(), id)
}

@Deprecated(
    "use colorRes",
    replaceWith = ReplaceWith("Int.colorRes"))
fun View.getColorById(@ColorRes id: Int): Int {
    return ContextCompat.getColor(context, id)
}

@Deprecated(
    "use colorRes",
    replaceWith = ReplaceWith("Int.colorRes"))
fun getColorById(@ColorRes id: Int): Int {
    return ContextCompat.getColor(application, id)
}
