/*
 * Binds each CartDetailsModel to one row of the cart details popup, using the given layout or
 * pop_cart_details_item_layout by default. BaseQuickAdapter calls convert for every bound row,
 * which binds the view through PopCartDetailsItemLayoutBinding and fills brand, image, name,
 * quantity, spec text and prices.
 */
package com.torbenia.module.cart.ui.adapter

import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.PopCartDetailsItemLayoutBinding
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

class CartPopAdapter constructor(
        @LayoutRes layoutResId: Int = R.layout.pop_cart_details_item_layout) :
        BaseQuickAdapter<CartDetailsModel, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CartDetailsModel) {
        val binding = PopCartDetailsItemLayoutBinding.bind(holder.itemView)
        binding.brandTv.text = item.brandInfo.enName
        // TextUtils.isEmpty is true for both null and an empty string, so the Chinese name is
        // shown whenever no English name is present.
        if (TextUtils.isEmpty(item.brandInfo.enName)) {
            binding.brandTv.text = item.brandInfo.cnName
        }
        binding.detailImg.load(item.image)
        // The cast assumes the image sits inside a RelativeLayout; any other parent throws
        // ClassCastException.
        val layoutParams = binding.detailImg.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = 0
        binding.desTv.text = item.goodsName
        binding.numberTv.letVisible()
        binding.numberTv.text = "x${item.quantity}"
        binding.priceTv.setPrice(item.presentPrice)
        binding.lastPriceFl.setPrice(item.originalPrice)
        // Both branches set visibility and colour because rows are recycled; for example, original
        // 120 over present 99 shows the old price and turns the price red, while 99 and 99 hides
        // it and uses black.
        if ( item.originalPrice > item.presentPrice) {
            binding.lastPriceFl.letVisible()
            binding.priceTv.setTextColor(context.resources.getColor(R.color.red_ca373e, null))
        } else {
            binding.lastPriceFl.letGone()
            binding.priceTv.setTextColor(context.resources.getColor(R.color.black, null))
        }
        binding.typeTv.text = item.specDisplayName
    }
}
