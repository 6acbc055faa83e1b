/*
 * Centers a child in its RelativeLayout parent by adding the CENTER_IN_PARENT rule.
 */
package com.torbenia.android.loadview

import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * Description: 让RelativeLayout的view居中
 */
internal object RelativeLayoutCenterParams : (ViewGroup.LayoutParams) -> Unit {
    /**
     * Throws ClassCastException unless the params are RelativeLayout.LayoutParams.
     */
    override fun invoke(params: ViewGroup.LayoutParams) {
        (params as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
    }
}
