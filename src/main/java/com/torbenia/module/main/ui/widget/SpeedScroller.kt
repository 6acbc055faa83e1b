/*
 * Scroller that runs every startScroll for the constructor's duration, whatever duration the
 * caller asks for.
 */
package com.torbenia.module.main.ui.widget

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A ViewPager's scroller whose page turns always last [duration] ms.
 */
class SpeedScroller @JvmOverloads constructor(
    context: Context,
    private val duration: Int,
    interpolator: Interpolator? = null
) : Scroller(context, interpolator) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // this.duration is needed because the parameter shadows the property. For example, a call
        // asking for 200 with 800 given at construction still scrolls for 800.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
