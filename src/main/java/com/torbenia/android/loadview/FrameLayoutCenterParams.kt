/*
 * Centers a child in its FrameLayout parent by setting its layout gravity to CENTER.
 */
package com.torbenia.android.loadview

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Description: 修改FrameLayout布局参数的gravity为居中
 */
internal object FrameLayoutCenterParams : (ViewGroup.LayoutParams) -> Unit {
    /**
     * Throws ClassCastException unless the params are FrameLayout.LayoutParams.
     */
    override fun invoke(params: ViewGroup.LayoutParams) {
        (params as FrameLayout.LayoutParams).gravity = Gravity.CENTER
    }
}
