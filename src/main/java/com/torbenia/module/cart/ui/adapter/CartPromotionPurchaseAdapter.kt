/*
 * Binds CartDetailsModel items into gift or exchange rows built from
 * ViewPromotionBuyItemLayoutBinding, and registers a long click on the row content and clicks on
 * two delete views. convert fills image, brand, name, prices and quantity, picks the tag text and
 * price tag from itemViewType, and dims rows whose condition is false. Because itemViewType is a
 * single constructor field, every row of one adapter gets the same tag.
 */
package com.torbenia.module.cart.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ViewPromotionBuyItemLayoutBinding
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

class CartPromotionPurchaseAdapter constructor(var itemViewType: Int) :
    BaseBindingAdapter<CartDetailsModel, ViewPromotionBuyItemLayoutBinding>() {

    init {
        // These registrations send long clicks on contentId, and clicks on deleteFl and deleteTv,
        // to the adapter's child listeners.
        addChildLongClickViewIds(R.id.contentId)
        addChildClickViewIds(R.id.deleteFl)
        addChildClickViewIds(R.id.deleteTv)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ViewPromotionBuyItemLayoutBinding>,
        item: CartDetailsModel
    ) {
        val viewBinding = holder.viewBinding
        val images = item.images
        if (images != null && images.size > 0) {
            viewBinding.img.load(images[0])
        }
        // deleteFl is hidden for every row bound here.
        viewBinding.deleteFl.letGone()
        viewBinding.brandTv.text = item.brandInfo.enName
        viewBinding.nameTv.text = item.goodsName
        // The price tag follows the sale price colour: red when the original price exceeds the
        // present price, black otherwise.
        if (item.originalPrice > item.presentPrice) {
            viewBinding.officePriceTv.letVisible()
            viewBinding.officePriceTv.setPrice(item.originalPrice)
            viewBinding.salesPriceTv.setTextColor(
                context.resources.getColor(R.color.color_CA373E, null)
            )
            viewBinding.priceTag.setTextColor(
                context.resources.getColor(R.color.color_CA373E, null)
            )
        } else {
            viewBinding.officePriceTv.letGone()
            viewBinding.priceTag.setTextColor(
                context.resources.getColor(R.color.black, null)
            )
            viewBinding.salesPriceTv.setTextColor(
                context.resources.getColor(R.color.black, null)
            )
        }

        // Item types 40 and 45 are shown as exchange items with a price tag
        when (itemViewType) {
            40,
            45 -> {
                viewBinding.priceTag.letVisible()
                viewBinding.salesPriceTv.setPrice(item.presentPrice)
                viewBinding.tagTv.text = context.getString(R.string.cart_buy_exchange)
            }
            else -> {
                viewBinding.priceTag.letGone()
                viewBinding.salesPriceTv.setPrice(item.presentPrice)
                viewBinding.tagTv.text = context.getString(R.string.cart_buy_gift_goods)
            }
        }

        var specName = ""
        val spec = item.spec!!
        spec.forEach {
            specName = specName + it.specValue.valueName + ","
        }
        viewBinding.typeTv.text = item.specDisplayName
        viewBinding.numberTv.text = "x ${item.quantity}"
        // Rows whose condition is false are drawn at half opacity, and other rows are reset to
        // full opacity because the view may be recycled.
        if (!item.condition) {
            viewBinding.contentId.alpha = 0.5F
        } else {
            viewBinding.contentId.alpha = 1F
        }
    }
}
