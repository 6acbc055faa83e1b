/*
 * Binds a title-and-content text block for product details, where either part can be hidden on its
 * own when its text is blank.
 */
package com.torbenia.module.commerce.details.ui.adapter.info.text

import androidx.core.view.isVisible
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.info.text.ProductDetailsTextBean
import com.torbenia.module.commerce.details.databinding.ItemPdpInfoTextBinding

class ProductDetailsTextItem : BaseBindingItem<ProductDetailsTextBean, ItemPdpInfoTextBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemPdpInfoTextBinding>, data: ProductDetailsTextBean) {
        holder.viewBinding.apply {
            tvTitle.text = data.title
            tvContent.text = data.content

            // Visibility is set both ways on every bind so a recycled holder shows a view again. A
            // title of only spaces is still assigned but hidden, because isNotBlank is false for
            // it.
            tvTitle.isVisible = data.title.isNotBlank()
            tvContent.isVisible = data.content.isNotBlank()
        }
    }
}
