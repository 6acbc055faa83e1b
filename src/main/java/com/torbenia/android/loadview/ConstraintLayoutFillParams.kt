/*
 * Pins all four edges of a view to its ConstraintLayout parent, which fills the parent and centers
 * the view.
 */
package com.torbenia.android.loadview

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Description: 让ConstraintLayout四条边四方向布局，用以将view完全填入此ConstraintLayout并可居中
 */
internal object ConstraintLayoutFillParams : (ViewGroup.LayoutParams) -> Unit {
    /**
     * The params must be ConstraintLayout.LayoutParams or the cast throws ClassCastException; 0 is
     * ConstraintLayout's PARENT_ID.
     */
    override fun invoke(params: ViewGroup.LayoutParams) {
        (params as ConstraintLayout.LayoutParams).apply {
            topToTop = 0
            leftToLeft = 0
            rightToRight = 0
            bottomToBottom = 0
        }
    }
}
