/*
 * Binds the header row above the recommended products, showing the bean's title text.
 */
package com.torbenia.module.commerce.details.ui.adapter.recommended

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedTitleBean
import com.torbenia.module.common.databinding.ItemRecommendHeaderBinding

class ProductDetailsRecommendTitleItem :
    BaseBindingItem<ProductDetailsRecommendedTitleBean, ItemRecommendHeaderBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemRecommendHeaderBinding>,
        data: ProductDetailsRecommendedTitleBean
    ) {
        // The title is copied as given; an empty string leaves the header view showing no text.
        holder.viewBinding.tvTitle.text = data.title
    }
}
