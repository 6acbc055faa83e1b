/*
 * Binds each product of a refund or exchange detail to a row: brand, first image, name, spec,
 * quantity and prices, plus a promotion tag unless the product's tag maps to the normal coupon
 * type. The current price turns red and the original price shows only when there is a real
 * markdown.
 */
package com.torbenia.module.order.ui.adapter.details

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.CouponType
import com.torbenia.module.order.databinding.ItemExchangeDetailsLayoutBinding
import com.torbenia.module.order.model.order.details.Product

class RefundDetailsAdapter :
    BaseBindingAdapter<Product, ItemExchangeDetailsLayoutBinding>() {

    init {
        // Taps on contentView reach the adapter's child click listener, not its item click
        // listener.
        addChildClickViewIds(R.id.contentView)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemExchangeDetailsLayoutBinding>,
        item: Product,
    ) {
        holder.viewBinding.run {
            // 选中品牌
            brandTv.text = item.brandName
            // 选中图片
            item.images?.let {
                // Only the first image is loaded; with a null or empty list no load is made.
                if (it.isNotEmpty()) {
                    detailImg.load(it[0])
                }
            }

            // 活动
            if (CouponType.of(item.promotionTag) == CouponType.COUPON_NORMAL) {
                couponNameTv.letGone()
                giftTagTv.letGone()
            } else {
                couponNameTv.letVisible()
                giftTagTv.letVisible()
                couponNameTv.text = CouponType.of(item.promotionTag).text
            }
            desTv.text = item.spuName
            numberTv.text = "x${item.productQuantity}"
            presentPriceTv.setPrice("${item.productPrice}")
            orignPriceTv.setPrice("${item.productOriginalPrice}")
            // The comparison is strict: an original of 99 with a price of 79 shows both, with the
            // price in red; with both at 79 the original is hidden and the price is black.
            if (item.productOriginalPrice > item.productPrice) {
                orignPriceTv.letVisible()
                presentPriceTv.setTextColor(
                    context.resources.getColor(
                        R.color.red_ca373e,
                        null
                    )
                )
            } else {
                orignPriceTv.letGone()
                presentPriceTv.setTextColor(context.resources.getColor(R.color.black, null))
            }
            typeTv.text = item.specDisplayName
        }
    }

}
