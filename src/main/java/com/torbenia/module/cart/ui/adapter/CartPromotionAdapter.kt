/*
 * Binds CartDetailsModel items into promotion rows built from ViewPromotionItemLayouBinding, with
 * the add button registered for child clicks. convert loads the first image, fills brand and name,
 * and shows the old price only when it is higher than the current one. It also sets the add
 * button's enabled and selected states from the item.
 */
package com.torbenia.module.cart.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ViewPromotionItemLayouBinding
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

class CartPromotionAdapter constructor(var itemViewType: Int) :
    BaseBindingAdapter<CartDetailsModel, ViewPromotionItemLayouBinding>() {

    init {
        // Registering addImg lets the adapter's child click listener receive taps on that button.
        addChildClickViewIds(R.id.addImg)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ViewPromotionItemLayouBinding>,
        item: CartDetailsModel
    ) {
        val viewBinding = holder.viewBinding
        val images = item.images
        // Only the first image is loaded, and only when the list is non-null and has at least one
        // entry.
        if (images != null && images.size > 0) {
            viewBinding.img.load(images[0])
        }
        viewBinding.brandTv.text = item.brandInfo.enName
        viewBinding.nameTv.text = item.goodsName
        // For example, original 50 and present 30 reveals the struck price and colours the sale
        // price red, while equal prices hide it and restore black, which a recycled row needs.
        if (item.originalPrice > item.presentPrice) {
            viewBinding.officePriceTv.letVisible()
            viewBinding.officePriceTv.setPrice(item.originalPrice)
            viewBinding.salesPriceTv.setTextColor(
                context.resources.getColor(R.color.color_CA373E, null)
            )
        } else {
            viewBinding.officePriceTv.letGone()
            viewBinding.salesPriceTv.setTextColor(
                context.resources.getColor(R.color.black, null)
            )
        }
        viewBinding.salesPriceTv.setPrice(item.presentPrice)
        // Enabled follows isEnableAdded, while selected is the inverse of condition, so an item
        // whose condition is false appears selected.
        viewBinding.addImg.isEnabled = item.isEnableAdded
        viewBinding.addImg.isSelected = !item.condition
    }
}
