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
        holder.getViewBinding().detailImg.load(item.meta.imageUrl)
        holder.getViewBinding().brandTv.text = item.meta.brandName
        holder.getViewBinding().brandTv.setCommonFont()
        holder.getViewBinding().nameTv.text = item.meta.name
        holder.getViewBinding().priceTv.setCommonFont()
        holder.getViewBinding().officePriceTv.setCommonFont()
        holder.getViewBinding().priceTv.text = "¥" + item.meta.price.formatNumber()
        holder.getViewBinding().officePriceTv.addClearMidLine()


        if (item.meta.activityType == 20 || item.meta.activityType == 30) {
            // activity types 20 and 30 show the promotion price next to the struck-through price
            holder.getViewBinding().priceTv.text =
                if (TextUtils.isEmpty(item.meta.promotionPrice)) "" else "¥" + item.meta.promotionPrice.formatNumber()
            holder.getViewBinding().officePriceTv.text =
                if (TextUtils.isEmpty(item.meta.price)) "" else "¥" + item.meta.price.formatNumber()

            if (item.meta.price>(item.meta.promotionPrice)) {
                holder.getViewBinding().officePriceTv.letVisible()
                holder.getViewBinding().priceTv.setTextColor(context.getColor(R.color.color_ca373e))
            } else {
                holder.getViewBinding().officePriceTv.letGone()
                holder.getViewBinding().priceTv.setTextColor(context.getColor(R.color.black))
                holder.getViewBinding().priceTv.setCommonFont()
            }
            try {
                if (item.meta.price.toDouble() > item.meta.promotionPrice.toDouble()) {
                    holder.getViewBinding().officePriceTv.letVisible()
                    holder.getViewBinding().priceTv.setTextColor(context.getColor(R.color.color_ca373e))
                } else {
                    holder.getViewBinding().officePriceTv.letGone()
                    holder.getViewBinding().priceTv.setTextColor(context.getColor(R.color.black))
                    holder.getViewBinding().priceTv.setCommonFont()
                }
            } catch (e: Exception) {
                holder.getViewBinding().officePriceTv.letGone()
                holder.getViewBinding().priceTv.setTextColor(context.getColor(R.color.black))
                holder.getViewBinding().priceTv.setCommonFont()
            }
        } else {
            holder.getViewBinding().priceTv.text = if (TextUtils.isEmpty(item.meta.price)) "" else "¥" + item.meta.price.formatNumber()
            holder.getViewBinding().officePriceTv.text =
                if (TextUtils.isEmpty(item.meta.officialPrice)) "" else "¥" + item.meta.officialPrice.formatNumber()
            holder.getViewBinding().officePriceTv.letGone()
        }

    }
}
