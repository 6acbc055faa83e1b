/*
 * Resolves string, drawable, color and dimension resource IDs through a given Context or through
 * the imported application context. Int extension properties such as R.string.x.stringRes read a
 * value straight from an ID.
 */
package com.torbenia.android.extension.resources

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.torbenia.android.extension.application

fun Context.getStringBy(@StringRes resId: Int): String = this.getString(resId)

/**
 * Forms without a receiver resolve against application, so values come from its resources and
 * theme rather than any Activity's.
 */
fun getStringBy(@StringRes resId: Int): String = application.getString(resId)
val @receiver:StringRes Int.stringRes: String get() = getStringBy(this)

fun Context.getDrawableBy(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(this, resId)

fun getDrawableBy(@DrawableRes resId: Int): Drawable? =
    ContextCompat.getDrawable(application, resId)

val @receiver:DrawableRes Int.drawableRes: Drawable? get() = getDrawableBy(this)

fun Context.getColorBy(@ColorRes id: Int): Int =
    ContextCompat.getColor(this, id)

fun getColorBy(@ColorRes id: Int): Int = ContextCompat.getColor(application, id)
val @receiver:ColorRes Int.colorRes: Int get() = getColorBy(this)

/**
 * getDimensionPixelSize converts to pixels and rounds to an int, e.g. 10dp at density 1.5 gives
 * 15.
 */
fun Context.getDimenBy(@DimenRes id: Int) = this.resources.getDimensionPixelSize(id)
fun getDimenBy(@DimenRes id: Int) = application.resources.getDimensionPixelSize(id)
val @receiver:DimenRes Int.dimenRes: Int get() = getDimenBy(this)
