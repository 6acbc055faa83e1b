/*
 * Reads system bar heights in pixels by looking up the framework dimens status_bar_height and
 * navigation_bar_height by name, returning 0 when the lookup fails.
 */
package com.torbenia.android.extension.bar

import android.annotation.SuppressLint
import android.content.Context

val Context.statusBarHeight: Int
    get() {
        val resourceId: Int = this.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android")
        // getIdentifier returns 0 for an unknown name, so this check yields 0 instead of calling
        // getDimensionPixelSize, which would throw for that id.
        return if (resourceId > 0) {
            this.resources.getDimensionPixelSize(resourceId)
        } else 0
    }


//获取底部navigationBar高度
val Context.navigationBarHeight: Int
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    get() {
        @SuppressLint("InternalInsetResource", "DiscouragedApi")
        val resourceId = this.resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android")
        return if (resourceId > 0) {
            this.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
