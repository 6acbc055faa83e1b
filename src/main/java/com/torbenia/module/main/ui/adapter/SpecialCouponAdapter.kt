/*
 * Binds each CartDetailsModel row of a coupon goods list to its generated view binding. It fills
 * image, brand, name and price first, then sets the official price text. The official price stays
 * visible, struck through, with the sale price recoloured, only when it is higher than the price.
 */
package com.torbenia.module.main.ui.adapter

import android.graphics.Paint
import android.text.TextUtils
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.databinding.ItemCommonSpecialCouponLayoutBinding
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.main.R

class SpecialCouponAdapter() : BaseBindingAdapter<CartDetailsModel, ItemCommonSpecialCouponLayoutBinding>() {


    override fun convert(
        holder: BaseBindingViewHolder<ItemCommonSpecialCouponLayoutBinding>,
        item: CartDetailsModel
    ) {
        val viewBinding = holder.viewBinding
        // The safe call plus "== true" means a null or empty image list starts no load at all, and
        // only the first image is ever shown.
        if (item.images?.isNotEmpty() == true) {
            viewBinding.img.load(item.images!![0])
        }

        viewBinding.brandTv.text = item.brandInfo?.enName
        viewBinding.nameTv.text = item.goodsName
        viewBinding.priceTv.setPrice("${item.price}")

        viewBinding.offcialPriceTv.text = item.officialPrice.toString()

        if (!TextUtils.isEmpty(item.officialPrice.toString()) && !TextUtils.isEmpty(
                item.price.toString()
            )
        ) {
            // Example: an officialPrice of 199 and a price of 149 show the struck-through 199 next
            // to a price in color_ca373e. An equal or lower official price is hidden and the price
            // turns black.
            if (item.officialPrice > item.price) {
                viewBinding.offcialPriceTv.letVisible()
                viewBinding.offcialPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                viewBinding.priceTv.setTextColor(
                    context.getColor(
                        R.color.color_ca373e
                    )
                )
            } else {
                viewBinding.offcialPriceTv.letGone()
                viewBinding.priceTv.setTextColor(
                    context.getColor(
                        R.color.black
                    )
                )
            }
        }


        viewBinding.contentRl.onClick {

        }
    }

}
