/*
 * Shows the search-result filter panel as a dialog anchored to the bottom of the screen, full
 * width and 70% of the real screen height. initData stores that height in mHeight, and
 * setWindowAttributes passes it to the window layout together with pageWidth.
 */
package com.torbenia.module.search.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.torbenia.android.base.ui.dialog.BaseModelDialogFragment
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.FragmentSearchFilterListBinding
import com.torbenia.module.search.viewmodel.SearchResultViewModel

/**
 * 搜索结果过滤弹层
 */
class SearchFilterListFragment : BaseModelDialogFragment<SearchResultViewModel, FragmentSearchFilterListBinding>() {
    private var mHeight = 0//弹层高度

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Multiplies before dividing so integer math keeps precision: a real height of 2400 px
        // gives 2400 * 7 / 10 = 1680, whereas 7 / 10 alone would be 0.
        mHeight = mContext.getRealScreenSize()[1] * 7 / 10
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.run {
            // Dims whatever lies behind the panel with a half-transparent black background.
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black_alpha_50)))
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomAnimation)
            // Width is MATCH_PARENT from pageWidth; height is the mHeight value set in initData.
            setLayout(pageWidth, mHeight)
        }
    }

    override fun dataBinding() {
        super.dataBinding()

    }
    override val pageWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
}
