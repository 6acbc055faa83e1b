/*
 * Binds one specification row, putting the bean's key in the title view and its value in the
 * content view.
 */
package com.torbenia.module.commerce.details.ui.adapter.info.spec

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.info.spec.ProductDetailsSpecBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsInfoSpecChildBinding

class ProductDetailsSpecItem :
    BaseBindingItem<ProductDetailsSpecBean, ItemProductDetailsInfoSpecChildBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsInfoSpecChildBinding>,
        data: ProductDetailsSpecBean
    ) {
        // Both texts are assigned on every bind, so a recycled holder never shows the previous
        // row's key or value.
        holder.viewBinding.apply {
            tvTitle.text = data.key
            tvContent.text = data.value
        }
    }
}
