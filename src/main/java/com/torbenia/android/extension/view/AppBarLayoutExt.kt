/*
 * Resets the AppBarLayout behavior's remembered nested-scrolling child, using reflection after the
 * view is posted. If reflection fails, a fresh AppBarLayout.Behavior is installed instead.
 */
package com.torbenia.android.extension.view

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * 修复AppBarLayout在一些极端情况下会滑动的问题
 */
fun AppBarLayout.fixedNotSliding() {
    post {
        // Returns quietly if the bar is not directly inside a CoordinatorLayout or does not use
        // AppBarLayout.Behavior.
        val params = layoutParams as? CoordinatorLayout.LayoutParams ?: return@post
        val behavior = params.behavior as? AppBarLayout.Behavior ?: return@post
        try {
            val superClass: Class<*> = behavior.javaClass.superclass
            val lastScrollingChildRefField = superClass.getDeclaredField("lastNestedScrollingChildRef")
            lastScrollingChildRefField.isAccessible = true
            // The lastNestedScrollingChildRef field is looked up on the superclass of the
            // behavior's runtime class, then set to null.
            lastScrollingChildRefField[behavior] = null
            lastScrollingChildRefField.isAccessible = false
        } catch (e: Exception) {
            // Any reflection failure, such as a missing field, swaps in a new Behavior, which
            // drops all of the old behavior's state.
            params.behavior = AppBarLayout.Behavior()
        }
    }
}
