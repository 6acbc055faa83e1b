/*
 * Binds a text-type purchase-info row that shows an optional tag beside its content; the tag view
 * collapses when the tag has no visible text.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods.child.item

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrTextBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsGoodsChildAttrTextBinding

/**
 * 商品Attr 选购信息内容的-类型-文本
 */
internal class ProductDetailsGoodsAttrTextItem :
    BaseBindingItem<ProductDetailsGoodsAttrTextBean, ItemProductDetailsGoodsChildAttrTextBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsGoodsChildAttrTextBinding>,
        data: ProductDetailsGoodsAttrTextBean
    ) {
        holder.viewBinding.run {
            tvTag.text = data.tag
            // isBlank treats empty and whitespace-only tags alike, so " " also hides the view;
            // GONE frees the tag's space rather than leaving a gap.
            tvTag.visibility = if (data.tag.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvContent.text = data.content
        }
    }
}
