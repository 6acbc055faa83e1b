/*
 * Shows the placeholder row used when the recommendation section has no data.
 */
package com.torbenia.module.commerce.details.ui.adapter.nodata

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendNoDataBean
import com.torbenia.module.commerce.details.databinding.ItemPdpNoDataBinding

class ProductDetailsRecommendNoDataItem :
    BaseBindingItem<ProductDetailsRecommendNoDataBean, ItemPdpNoDataBinding>() {

    /**
     * Nothing is bound here, because the row's content comes only from its layout and the bean
     * carries nothing to display.
     */
    override fun convert(
        holder: BaseBindingViewHolder<ItemPdpNoDataBinding>,
        data: ProductDetailsRecommendNoDataBean
    ) {
    }
}
