/*
 * Exposes a view's layout-param width and height as getter/setter pairs, so other code can change
 * the view's size through them.
 */
package com.torbenia.module.common.widget

import android.view.View

class ViewWrapper(private val target: View) {
    fun getWidth(): Int {
        // Returns the size stored in the layout params, not the measured width, so MATCH_PARENT or
        // WRAP_CONTENT come back as their negative constants.
        return target.layoutParams.width
    }

    fun setWidth(width: Int) {
        target.layoutParams.width = width
        // Changing the params alone does not re-measure the view, so this schedules the layout
        // pass that applies the new size.
        target.requestLayout()
    }

    fun getHeight(): Int {
        return target.layoutParams.height
    }

    fun setHeight(height: Int) {
        target.layoutParams.height = height
        target.requestLayout()
    }
}
