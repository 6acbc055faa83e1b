/*
 * Shows a ProductCard in a multi-type list and toggles its favourite state when the collection
 * icon is tapped. Full binds go to bindData and payload binds to bindDataPayloads. A tap starts
 * data.favourite in adapterScope, and favouriteJob keeps one job per position so that taps on that
 * position are ignored while a request runs. The completion callback removes the entry, so the
 * next tap starts a new request.
 */
package com.torbenia.module.common.ui.adapter.item

import android.view.View
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.ItemCommonProductCardBinding
import com.torbenia.module.common.ext.favourite
import com.torbenia.module.track.bean.ProductCard
import kotlinx.coroutines.Job

class ProductCartItem : BaseBindingItem<ProductCard, ItemCommonProductCardBinding>() {

    /**
     * Keyed by adapter position, not by product, so an entry belongs to the list slot that was
     * tapped.
     */
    private val favouriteJob = mutableMapOf<Int, Job>()

    init {
        // Registers the icon so that its clicks reach onItemChildClick.
        addChildClickViewIds(R.id.iv_collection)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemCommonProductCardBinding>,
        data: ProductCard
    ) {
        holder.viewBinding.bindData(data)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemCommonProductCardBinding>,
        data: ProductCard,
        payloads: List<Any>
    ) {
        super.convert(holder, data, payloads)
        // Only the parts named by the payloads are refreshed here, not the whole card.
        holder.viewBinding.bindDataPayloads(data, payloads)
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemCommonProductCardBinding>,
        view: View,
        data: ProductCard,
        position: Int
    ) {
        super.onItemChildClick(holder, view, data, position)
        if (view.id == R.id.iv_collection) {
            // A request starts when no job is stored for this position or the stored job has
            // completed. A job that is still running blocks the tap.
            if (!favouriteJob.contains(position) || favouriteJob[position]?.isCompleted == true) {
                favouriteJob[position] = data.favourite(
                    scope = adapterScope,
                    adapter = adapter,
                    position = position
                ) {
                    favouriteJob.remove(position)
                }
            }
        }
    }
}
