/*
 * Shows a recommendation section header by copying the title from RecommendContentTitle into the
 * header's text view; only the full bind is overridden, and there is no click or payload handling.
 */
package com.torbenia.module.common.ui.adapter.item

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.bean.recommend.RecommendContentTitle
import com.torbenia.module.common.databinding.ItemRecommendHeaderBinding

/**
 * 推荐模块标题
 */
class RecommendTitleItem : BaseBindingItem<RecommendContentTitle, ItemRecommendHeaderBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemRecommendHeaderBinding>,
        data: RecommendContentTitle
    ) {
        holder.viewBinding.tvTitle.text = data.title
    }
}
