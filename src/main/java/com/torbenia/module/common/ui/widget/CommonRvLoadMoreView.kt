/*
 * Gives the adapter library's load-more footer its layout from ItemRecommendLoadMoreBinding, with
 * the end-of-list prompt set to endText when the footer view is created. The four state views are
 * found by their load_more_* ids in that layout, so the layout needs all four.
 */
package com.torbenia.module.common.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.ItemRecommendLoadMoreBinding

/**
 * 列表加载更多的底部视图：加载中、加载失败，到底时显示 [endText]
 */
class CommonRvLoadMoreView(private val endText: String) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        ItemRecommendLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            tvPrompt.text = endText
        }.root

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
