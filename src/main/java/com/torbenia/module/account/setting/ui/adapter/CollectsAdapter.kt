/*
 * Shows collected products as list rows with image, brand, name and price, where price layout
 * depends on the first activity's type and an item with status 0 is dimmed as invalid.
 * Long-pressing a row reveals a delete overlay whose delete button reports spuId and position
 * through cancelCollectListener. Tapping the row reports spuId and skuId through detailsListener
 * and sends a GoodsTrack click event. The host sets both listeners; each is optional.
 */
package com.torbenia.module.account.setting.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.databinding.ViewCollectsItemLayoutBinding
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.track.base.GoodsTrack

class CollectsAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.view_collects_item_layout
) : BaseQuickAdapter<CartDetailsModel, BaseViewHolder>(layoutResId) {

    /**
     * Activity types that get the campaign price layout in convert.
     */
    private val CAMPAIGN_TIME_REDUCE_TYPE = 20;
    private val CAMPAIGN_TIME_OFF_TYPE = 30;

    /**
     * Called with the item's spuId and its layout position when delete is tapped.
     */
    var cancelCollectListener: ((String, Int) -> Unit)? = null
    /**
     * Called with the item's spuId and skuId when the row content is tapped.
     */
    var detailsListener: ((String, String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CartDetailsModel) {
        val binding = ViewCollectsItemLayoutBinding.bind(holder.itemView)
        if ((item.images?.size ?: 0) > 0) {
            binding.detailImg.load(item.images!![0])
        }
        binding.brandTv.text = item.brandInfo.enName;
        binding.desTv.text = item.goodsName;
        // Only the first activity decides the layout; a null or empty list gives type 0, the
        // regular layout.
        val type = if (!item.activity.isNullOrEmpty()) {
            item.activity!![0].activityType
        } else 0
        //特殊活动要单独显示
        if (type == CAMPAIGN_TIME_REDUCE_TYPE || type == CAMPAIGN_TIME_OFF_TYPE) {
            // Campaign layout shows promotionPrice as the main price and price as the secondary
            // one.
            binding.priceTv.setPrice(item.promotionPrice.toString())
            binding.officePriceTv.setPrice(item.price.toString())
            // For example, price 100 and promotionPrice 80 shows both prices with the main one in
            // red; if they are equal, only the main price shows, in black.
            if (item.price > item.promotionPrice) {
                binding.officePriceTv.letVisible()
                binding.priceTv.setTextColor(context.getColor(R.color.color_ca373e))
            } else {
                binding.officePriceTv.letGone()
                binding.priceTv.setTextColor(context.getColor(R.color.black))
            }
        } else {
            // Regular layout: officialPrice is set on the secondary view but the view stays
            // hidden.
            binding.priceTv.setPrice(item.price.toString())
            binding.officePriceTv.setPrice(item.officialPrice.toString())
            binding.officePriceTv.letGone()
        }
        // Returning true consumes the long press, so it does not also fire the click below.
        binding.contentView.setOnLongClickListener {
            binding.deleteFl.letVisible()
            true;
        }
        // Hidden on every bind, so a recycled row never keeps an overlay opened on another item.
        binding.deleteFl.letGone()
        binding.deleteFl.onClick {
            binding.deleteFl.letGone()
        }
        binding.deleteTv.onClick {
            // The position is read when the tap happens, not when the row was bound.
            cancelCollectListener?.invoke(item.spuId, holder.layoutPosition)
        }
        // The tracking position is one-based, so the first row is sent as 1.
        binding.contentView.setOnClickListener {
            detailsListener?.invoke(item.spuId, item.skuId)
            //神射手
            GoodsTrack.eventItemClick(
                holder.bindingAdapterPosition + 1,
                "MyCollects_Products",
                item.skuId,
                item.spuId, item.goodsName,
                item.backgroupCategoryFirstId,
                item.brandInfo.cnName,
                item.price,
                item.officialPrice,
                item.internationalProducts, item.className, item.favourite
            )
        }
        // Status 0 marks the item invalid: both prices are hidden and the row drawn at half
        // opacity.
        if (item.status == 0) {
            binding.invalidTipsTv.letVisible()
            binding.invalidTv.letVisible()
            binding.priceTv.letGone()
            binding.officePriceTv.letGone()
            binding.rootView.alpha = 0.5f
        } else {
            binding.invalidTipsTv.letGone()
            // officePriceTv keeps the visibility chosen by the price branch above.
            binding.priceTv.letVisible()
            binding.invalidTv.letGone()
            binding.rootView.alpha = 1f
        }
    }

}
