/*
 * Binds a product card: image, brand, name and a price pair in which priceTv shows the selling
 * price and officePriceTv a struck-through reference price. Activity types 20 and 30 put the
 * promotion price in priceTv and the regular price in the reference, keeping the reference visible
 * and priceTv red only when the regular price is larger. Other types show the regular price and
 * hide the reference.
 */
package com.torbenia.module.main.ui.adapter

import android.text.TextUtils
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.common.extenstion.addClearMidLine
import com.torbenia.module.common.extenstion.formatNumber
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.setCommonFont
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewProductItemBinding
import com.torbenia.module.main.model.HomeItemModel

class ProductItemAdapter : BaseBindingAdapter<HomeItemModel, ViewRecycleviewProductItemBinding>() {

    init {
        addChildClickViewIds(R.id.contentRl)
    }

    override fun convert(holder: BaseBindingViewHolder<ViewRecycleviewProductItemBinding>, item: HomeItemModel) {
        holder.viewBinding.detailImg.load(item.meta.imageUrl)
        holder.viewBinding.brandTv.text = item.meta.brandName
        holder.viewBinding.brandTv.setCommonFont()
        holder.viewBinding.nameTv.text = item.meta.name
        holder.viewBinding.priceTv.setCommonFont()
        holder.viewBinding.officePriceTv.setCommonFont()
        holder.viewBinding.priceTv.text = "¥" + item.meta.price.formatNumber()
        holder.viewBinding.officePriceTv.addClearMidLine()


        if (item.meta.activityType == 20 || item.meta.activityType == 30) {
            // activity types 20 and 30 show the promotion price next to the struck-through price
            holder.viewBinding.priceTv.text =
                if (TextUtils.isEmpty(item.meta.promotionPrice)) "" else "¥" + item.meta.promotionPrice.formatNumber()
            holder.viewBinding.officePriceTv.text =
                if (TextUtils.isEmpty(item.meta.price)) "" else "¥" + item.meta.price.formatNumber()

            // price and promotionPrice are compared as strings here, which orders them character
            // by character, so "9" against "10" counts as larger. The numeric check below runs
            // right after and sets the same views again, so its result is the one that shows.
            if (item.meta.price>(item.meta.promotionPrice)) {
                holder.viewBinding.officePriceTv.letVisible()
                holder.viewBinding.priceTv.setTextColor(context.getColor(R.color.color_ca373e))
            } else {
                holder.viewBinding.officePriceTv.letGone()
                holder.viewBinding.priceTv.setTextColor(context.getColor(R.color.black))
                holder.viewBinding.priceTv.setCommonFont()
            }
            try {
                // Price 99.00 with promotion 79.00 keeps the reference visible and priceTv red; an
                // equal or higher promotion hides the reference and restores black text with the
                // common font.
                if (item.meta.price.toDouble() > item.meta.promotionPrice.toDouble()) {
                    holder.viewBinding.officePriceTv.letVisible()
                    holder.viewBinding.priceTv.setTextColor(context.getColor(R.color.color_ca373e))
                } else {
                    holder.viewBinding.officePriceTv.letGone()
                    holder.viewBinding.priceTv.setTextColor(context.getColor(R.color.black))
                    holder.viewBinding.priceTv.setCommonFont()
                }
            } catch (e: Exception) {
                // Reached when either price is empty or not a number, for example an empty
                // promotionPrice; the card then shows no reference price.
                holder.viewBinding.officePriceTv.letGone()
                holder.viewBinding.priceTv.setTextColor(context.getColor(R.color.black))
                holder.viewBinding.priceTv.setCommonFont()
            }
        } else {
            // Outside the two activity types the reference view stays hidden, so only the regular
            // price shows even when officialPrice is filled.
            holder.viewBinding.priceTv.text = if (TextUtils.isEmpty(item.meta.price)) "" else "¥" + item.meta.price.formatNumber()
            holder.viewBinding.officePriceTv.text =
                if (TextUtils.isEmpty(item.meta.officialPrice)) "" else "¥" + item.meta.officialPrice.formatNumber()
            holder.viewBinding.officePriceTv.letGone()
        }

    }
}
