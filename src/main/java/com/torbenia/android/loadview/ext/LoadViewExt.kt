/*
 * Forwards Activity and Fragment calls to LoadView.with, inflates layouts without attaching them,
 * picks one of two lambdas by a Boolean and merges ids without duplicates.
 */
package com.torbenia.android.loadview.ext

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.torbenia.android.loadview.LoadView

val Activity.loadView: LoadView get() = LoadView.with(this)

/**
 * The !! throws a NullPointerException if LoadView.with returns null for this fragment.
 */
val Fragment.loadView: LoadView
    get() = LoadView.with(this)!!

@JvmOverloads
fun Activity.loadView(view: View?, only: Boolean = true) = LoadView.with(this, view, only)

@JvmOverloads
fun Fragment.loadView(view: View?, only: Boolean = true) =
    LoadView.with(this, view, only)

@JvmOverloads
fun Activity.loadView(@IdRes id: Int, only: Boolean = true) =
    LoadView.with(this, id, only)

@JvmOverloads
fun Fragment.loadView(@IdRes id: Int, only: Boolean = true) =
    LoadView.with(this, id, only)

fun View.inflate(@LayoutRes resource: Int) = context.inflate(resource)

fun View.inflate(@LayoutRes resource: Int, root: ViewGroup) =
    context.inflate(resource, root)

fun Context.inflate(@LayoutRes resource: Int): View =
    LayoutInflater.from(this).inflate(resource, null, false)

/**
 * attachToRoot is false, so root only supplies layout parameters and the caller must add the
 * returned view itself.
 */
fun Context.inflate(@LayoutRes resource: Int, root: ViewGroup): View =
    LayoutInflater.from(this).inflate(resource, root, false)

/**
 * Inline, so only the chosen lambda runs.
 */
inline fun <T> Boolean.judge(blockTrue: () -> T, blockFalse: () -> T) =
    if (this) blockTrue() else blockFalse()

/**
 * Skips ids already present, including repeats within ids: [1,2] plus [2,3,3] gives [1,2,3].
 */
fun MutableList<Int>.addIds(ids: IntArray) =
    ids.forEach { if (!contains(it)) add(it) }

fun MutableList<Int>.addIds(ids: List<Int>?) {
    // Null ids leaves the list unchanged.
    ids?.forEach { if (!contains(it)) add(it) }
}
