/*
 * Binds product cards from HomeItemModel meta: image, brand, name and price. For the two activity
 * types held in the constants, the card shows the promotion price as the current price and the
 * regular price as the original. The original price stays visible only when it is higher. Other
 * items show the plain price with the original-price view hidden.
 */
package com.torbenia.module.main.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewDetailsItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel

class TabDetailsAdapter(
    layoutResId:Int = R.layout.view_recycleview_details_item_layout,
    list:List<HomeItemModel>,
):BaseQuickAdapter<HomeItemModel, BaseViewHolder>(layoutResId, list.toMutableList()) {

    /**
     * These are the activityType values that switch a card into promotion pricing during convert.
     */
    private val CAMPAIGN_TIME_REDUCE_TYPE = 20
    private val CAMPAIGN_TIME_OFF_TYPE = 30

    init {
        addChildClickViewIds(R.id.parentView)
    }

    override fun convert(holder: BaseViewHolder, item: HomeItemModel) {
        val viewBinding = ViewRecycleviewDetailsItemLayoutBinding.bind(holder.itemView)
        viewBinding.img.load(item.meta?.imageUrl)
        viewBinding.brandTv.text = item.meta?.brandName
        viewBinding.desTv.text = item.meta?.name
        // This value is provisional: the promotion branch overwrites it, and the other branch sets
        // it again.
        viewBinding.presentPriceTv.setPrice(item.meta?.price.toString())

        viewBinding.presentPriceTv.letVisible()
        viewBinding.brandTv.letVisible()
        viewBinding.desTv.letVisible()


        if (item.meta?.activityType == CAMPAIGN_TIME_REDUCE_TYPE
            || item.meta?.activityType == CAMPAIGN_TIME_OFF_TYPE) {
            viewBinding.presentPriceTv.setPrice(item.meta?.promotionPrice.toString())
            viewBinding.orignPriceTv.setPrice(item.meta?.price.toString())

            // For these activity types, meta, price and promotionPrice must all be non-null, or
            // the !! throws NullPointerException during binding.
            val price = item.meta?.price!!
            val promotionPrice = item.meta?.promotionPrice!!
            // Compare prices as numbers when both parse, otherwise fall back to text order
            val priceValue = price.toBigDecimalOrNull()
            val promotionValue = promotionPrice.toBigDecimalOrNull()
            // Example: price "100.00" and promotionPrice "100" parse to BigDecimals that compare
            // equal. The check is therefore false, so the original price is hidden and the present
            // price turns black.
            if (if (priceValue != null && promotionValue != null) priceValue > promotionValue else price > promotionPrice) {
                viewBinding.orignPriceTv.letVisible()
                viewBinding.presentPriceTv.setTextColor(
                    context.getColor(
                        R.color.color_ca373e
                    )
                )
            } else {
                viewBinding.orignPriceTv.letGone()
                viewBinding.presentPriceTv.setTextColor(
                    context.getColor(
                        R.color.black
                    )
                )
            }

        } else {
            viewBinding.presentPriceTv.setPrice("${item.meta?.price}")
            viewBinding.orignPriceTv.setPrice(item.meta?.officialPrice.toString())
            // The original price text is still assigned here even though the view is then hidden.
            viewBinding.orignPriceTv.letGone()
        }




    }


}
