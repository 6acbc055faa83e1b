/*
 * Smooth scroller that brings the target item to the start edge on both axes, instead of
 * LinearSmoothScroller's default of scrolling only as far as needed.
 */
package com.torbenia.module.commerce.details.ui.activity

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToStartSmoothScroller(activity: ProductDetailsActivity) :
    LinearSmoothScroller(activity) {
    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }
}
