/*
 * Binds recommended product cards below the details: full binds and payload updates both go to the
 * shared card binding helpers. A tap on a card opens that product's details page and logs a click
 * event with a position relative to the recommendation block. A tap on the collection icon starts
 * a favourite toggle, tracked per adapter position so repeated taps are ignored while one is
 * running.
 */
package com.torbenia.module.commerce.details.ui.adapter.recommended

import android.view.View
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedBean
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.common.databinding.ItemCommonProductCardBinding
import com.torbenia.module.common.ext.favourite
import com.torbenia.module.common.ext.indexOfFirstOrNull
import com.torbenia.module.common.ui.adapter.item.bindData
import com.torbenia.module.common.ui.adapter.item.bindDataPayloads
import com.torbenia.module.track.base.GoodsTrack
import kotlinx.coroutines.Job

class ProductDetailsRecommendItem : BaseBindingItem<ProductDetailsRecommendedBean, ItemCommonProductCardBinding>() {
    /**
     * Maps adapter position to its running favourite Job; an entry is removed by the callback
     * passed to favourite.
     */
    private val favouriteJob = mutableMapOf<Int, Job?>()

    init {
        // Registering the icon's id is what routes its taps to onItemChildClick instead of
        // onItemClick.
        addChildClickViewIds(R.id.iv_collection)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemCommonProductCardBinding>, data: ProductDetailsRecommendedBean) {
        holder.viewBinding.bindData(data.content.product)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemCommonProductCardBinding>, data: ProductDetailsRecommendedBean, payloads: List<Any>) {
        super.convert(holder, data, payloads)
        // Partial updates go through bindDataPayloads, so only the parts named in the payloads are
        // refreshed instead of rebinding the whole card.
        holder.viewBinding.bindDataPayloads(data.content.product, payloads)
    }

    override fun onItemClick(holder: BaseBindingViewHolder<ItemCommonProductCardBinding>, view: View, data: ProductDetailsRecommendedBean, position: Int) {
        super.onItemClick(holder, view, data, position)
        ProductDetailsProviderHelper.goProductDetailsPage(data.content.product.spuId, data.content.product.skuId)

        // The tracked position is 1-based within the recommendations. If the first recommended
        // bean sits at index 5 and index 7 is tapped, pos is 3. With no match, startPos is 0 and
        // pos becomes position + 1.
        val startPos = adapter.data.indexOfFirstOrNull { it is ProductDetailsRecommendedBean } ?: 0
        GoodsTrack.eventItemClick(
            pos = position - startPos + 1,
            sectionId = "ProductDetails_Bottom",
            expId = data.expId,
            strategyId = data.strategyId,
            logId = data.logId,
            content = data.content
        )
    }

    override fun onItemChildClick(holder: BaseBindingViewHolder<ItemCommonProductCardBinding>, view: View, data: ProductDetailsRecommendedBean, position: Int) {
        super.onItemChildClick(holder, view, data, position)
        if (view.id == R.id.iv_collection) {
            // A tap is dropped while a Job for this position exists and has not completed; a null
            // or finished Job lets a new toggle start.
            if (favouriteJob.containsKey(position) && favouriteJob[position]?.isCompleted == false) {
                return
            } else {
                favouriteJob[position] = data.content.product.favourite(
                    adapterScope,
                    adapter,
                    position
                ) {
                    // Clearing the entry lets the next tap at this position start another toggle.
                    favouriteJob.remove(position)
                }
            }
        }
    }
}
