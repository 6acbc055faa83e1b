/*
 * Pull-down header for a SmartRefreshLayout that inflates its own layout into itself and changes
 * one text label as the refresh state changes. Its measuring adapts padding to the height it is
 * given. Until a child height has been recorded, onMeasure reads the current padding, using 20.dp
 * for a zero top or bottom, and notes the tallest child. Later measures then keep that padding,
 * drop it, or center the content when the given height is too small. onStateChanged only writes
 * text and never affects layout.
 */
package com.torbenia.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torbenia.android.extension.dp.dp
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.ViewCustomHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 自定义下拉头部
 *
 */
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Raw pixel starting values; onMeasure replaces both with the view's own padding or 20.dp
     * before they are used.
     */
    private var mPaddingTop = 20
    private var mPaddingBottom = 20
    /**
     * Tallest child height seen so far; zero means none recorded yet, which keeps the first-pass
     * setup in onMeasure running on every measure.
     */
    private var mMinHeightOfContent = 0

    private var viewBinding: ViewCustomHeaderBinding? =null

    init {
        viewBinding = ViewCustomHeaderBinding.inflate(LayoutInflater.from(context),this)
        mSpinnerStyle = SpinnerStyle.Translate
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mMinHeightOfContent == 0) {
            mPaddingTop = paddingTop
            mPaddingBottom = paddingBottom
            if (mPaddingTop == 0 || mPaddingBottom == 0) {//如果用户没有设置padding那么就取默认
                val paddingLeft = paddingLeft
                val paddingRight = paddingRight
                mPaddingTop = if (mPaddingTop == 0) 20.dp else mPaddingTop
                mPaddingBottom = if (mPaddingBottom == 0) 20.dp else mPaddingBottom
                setPadding(paddingLeft, mPaddingTop, paddingRight, mPaddingBottom)
            }
            // Padding may later become negative, so children must be allowed to draw outside it.
            clipToPadding = false
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            if (size < mMinHeightOfContent) {
                // The result is negative, which splits the shortfall between top and bottom and
                // keeps the content centered: size 100 and content 140 give -20 on each side.
                val padding = (size - mMinHeightOfContent) / 2
                setPadding(paddingLeft, padding, paddingRight, padding)
            } else {
                // With enough exact height the padding is removed entirely.
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
        } else {
            setPadding(paddingLeft, mPaddingTop, paddingRight, mPaddingBottom)
        }
        // Measures again because the padding has just changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The tallest child, measured with the default padding, becomes the minimum content
        // height. Once it is nonzero, this block and the first-pass setup stop running.
        if (mMinHeightOfContent == 0) {//记录子视图的最大高度
            for (i in 0 until childCount) {
                val childHeight = getChildAt(i).measuredHeight
                if (mMinHeightOfContent < childHeight) {
                    mMinHeightOfContent = childHeight
                }
            }
        }
    }

    /**
     * Sets the label for pulling, for passing the release point, and for refreshing. Other states
     * leave the last text in place.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                viewBinding?.customText?.text = context.getString(R.string.text_header_pull)
            }
            RefreshState.ReleaseToRefresh -> {
                viewBinding?.customText?.text = context.getString(R.string.text_header_pull_over)
            }
            RefreshState.RefreshReleased , RefreshState.Refreshing->{
                viewBinding?.customText?.text = context.getString(R.string.text_header_refreshing)
            }
            else -> {}
        }
    }

}
