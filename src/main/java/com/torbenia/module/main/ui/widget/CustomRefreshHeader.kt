/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that only inflates a static layout into
 * itself. Every drag, release, animation and state callback is a no-op, so the header never reacts
 * to refresh progress. It moves with the content, reports no finish delay and refuses horizontal
 * drag.
 */
package com.torbenia.module.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.torbenia.module.main.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CustomRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), RefreshHeader {
    init {
        // Passing this as the root attaches the layout's views directly as children of this
        // RelativeLayout, so getView can return the header itself.
        LayoutInflater.from(context).inflate(R.layout.view_header_layout,this as ViewGroup)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide in together with the content rather than stay fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    /**
     * Theme colours from the refresh layout are ignored; the inflated layout keeps its own
     * colours.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The returned value is the delay in milliseconds before the header closes; 0 closes it
        // immediately after the refresh finishes.
        return 0
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
    }

    /**
     * With false, the refresh layout does not forward horizontal drag, so onHorizontalDrag below
     * is left empty.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
}
