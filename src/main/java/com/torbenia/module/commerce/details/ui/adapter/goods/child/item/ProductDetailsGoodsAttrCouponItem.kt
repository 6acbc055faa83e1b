/*
 * Binds a coupon-type purchase-info row: the bean's content text is written into the row's content
 * text view, and nothing else on the bean is read.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods.child.item

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrCouponBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsGoodsChildAttrCouponBinding

/**
 * 商品Attr 选购信息内容的-类型-卡券
 */
internal class ProductDetailsGoodsAttrCouponItem :
    BaseBindingItem<ProductDetailsGoodsAttrCouponBean, ItemProductDetailsGoodsChildAttrCouponBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsGoodsChildAttrCouponBinding>,
        data: ProductDetailsGoodsAttrCouponBean
    ) {
        // The text is set on every bind, so a reused row never keeps the previous coupon's text.
        holder.viewBinding.tvContent.text = data.content
    }
}
