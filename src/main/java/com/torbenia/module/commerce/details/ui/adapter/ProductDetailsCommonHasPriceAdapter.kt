/*
 * Binds each ProductCard into a list row showing its image, title, price and tags, plus a
 * favourite icon. When the card is on promotion, the row shows a promotional price and a second
 * price view; otherwise it shows a single price. A tap on the favourite icon calls the card's
 * favourite extension, which returns a Job. That Job is stored per position, so taps while it is
 * still running are ignored, and its completion callback removes the entry. A partial refresh
 * whose payloads include the icon's view id updates only the icon's selected state.
 */
package com.torbenia.module.commerce.details.ui.adapter

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.getColorBy
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsItemHasPriceBinding
import com.torbenia.module.common.ext.favourite
import com.torbenia.module.common.ext.getTagBeans
import com.torbenia.module.common.ext.setCommonFont
import com.torbenia.module.common.ui.adapter.TagAdapter
import com.torbenia.module.common.ui.adapter.item.setTagsItemDecoration
import com.torbenia.module.track.bean.ProductCard
import kotlinx.coroutines.Job

class ProductDetailsCommonHasPriceAdapter : BaseBindingAdapter<ProductCard, ItemProductDetailsItemHasPriceBinding>(), OnItemChildClickListener {

    init {
        addChildClickViewIds(R.id.iv_collection)
        setOnItemChildClickListener(this)
    }

    /**
     * Holds the running favourite Job for each adapter position, so a position has at most one Job
     * in flight.
     */
    private val favouriteJob = mutableMapOf<Int, Job>()

    override fun convert(holder: BaseBindingViewHolder<ItemProductDetailsItemHasPriceBinding>, item: ProductCard) {

        holder.viewBinding.run {
            ivMain.load(item.imageUrl.ifBlank { item.image })
            tvTitle.text = item.name.ifBlank { item.goodsName }
            // Example: promotionPrice 59 and price 79 give a red "¥59" in tvPrice and "¥79" in
            // tvPriceLine.
            if (item.isPromotion) {
                tvPrice.text = "\u00a5" + item.promotionPrice
                tvPriceLine.text = "\u00a5" + item.price
                tvPrice.setTextColor(getColorBy(R.color.red_ca373e))
            } else {
                tvPrice.text = "\u00a5" + item.price
                tvPrice.setTextColor(getColorBy(R.color.black))
            }

            // The non-promotion branch leaves tvPriceLine's text unchanged, so hiding it here
            // keeps a recycled row's old text from showing.
            tvPriceLine.isVisible = item.isPromotion
            view.isVisible = item.isPromotion
            tvPrice.setCommonFont()
            tvPriceLine.setCommonFont()
            ivCollection.isSelected = item.favourite

            val tagBeans = item.getTagBeans()
            rvTags.visibility = if (tagBeans.isEmpty()) View.GONE else View.VISIBLE
            rvTags.obtainAdapter(TagAdapter()) {
                rvTags.setTagsItemDecoration()
            }.setNewInstance(tagBeans.toMutableList())

        }
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsItemHasPriceBinding>,
        item: ProductCard,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        holder.viewBinding.run {
            // Only the favourite icon is refreshed on this path, and the rest of the row keeps its
            // bound views.
            if (payloads.contains(ivCollection.id)) {
                ivCollection.isSelected = item.favourite
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val card = adapter.data[position] as ProductCard
        when (view.id) {
            R.id.iv_collection->{

                // A new Job starts when the position has no entry or its Job has completed; a
                // second quick tap finds isCompleted false and does nothing.
                if(!favouriteJob.containsKey(position) || favouriteJob[position]?.isCompleted != false){
                    favouriteJob[position] = card.favourite(adapterScope,adapter,position){
                        favouriteJob.remove(position)
                    }
                }

            }
        }
    }
}
