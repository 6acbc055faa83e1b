package com.torbenia.android.loadview.entity

import android.view.View
import android.widget.FrameLayout

/**
 * 该对象保存对应状态下的view
 */
internal data class ViewConfig(
        var view: View? = null,
        var layoutParams: FrameLayout.LayoutParams,
        var focusable: Boolean = true,
        var hide: Boolean = false, // 默认不隐藏
        val clickIds: MutableList<Int> = mutableListOf(),
        val longClickIds: MutableList<Int> = mutableListOf(),
        var oldView: View? = null
)
