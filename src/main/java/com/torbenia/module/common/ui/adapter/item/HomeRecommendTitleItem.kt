/*
 * Renders a recommendation section header by copying only the title of a RecommendContentTitle
 * into the header layout's text view.
 */
package com.torbenia.module.common.ui.adapter.item

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.bean.recommend.RecommendContentTitle
import com.torbenia.module.common.databinding.ItemHomeRecommendHeaderBinding

/**
 * 推荐模块标题
 */
class HomeRecommendTitleItem : BaseBindingItem<RecommendContentTitle, ItemHomeRecommendHeaderBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemHomeRecommendHeaderBinding>,
        data: RecommendContentTitle
    ) {
        // The text is set on every bind, so a recycled holder never keeps an earlier section's
        // title.
        holder.viewBinding.tvTitle.text = data.title
    }
}
