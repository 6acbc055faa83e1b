/*
 * Adapts a banner whose pages are each a list of ProductCards, shown in a nested RecyclerView
 * inside the page. Subclasses supply that inner list's adapter through itemAdapter(). Binding a
 * page launches in the view holder's coroutine scope, obtains the inner adapter and replaces its
 * data with the page's cards. Tapping a card opens its product details page and then reports the
 * card's position through onPosition.
 */
package com.torbenia.module.commerce.details.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.android.base.ext.viewHolderScope
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.android.loadview.ext.inflate
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsGoodsBannerBinding
import com.torbenia.module.commerce.details.ext.pdpDecoration
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.track.bean.ProductCard
import com.youth.banner.adapter.BannerAdapter
import kotlinx.coroutines.launch

abstract class ProductDetailsGoodsBannerAdapter :
    BannerAdapter<List<ProductCard>, BaseBindingViewHolder<ItemProductDetailsGoodsBannerBinding>>(
        null
    ) {
    /**
     * Defaults to a no-op. The reported value is the index within the tapped page's inner list,
     * not the banner page index.
     */
    var onPosition: (Int) -> Unit = {}

    /**
     * Called on every bind, because its result is passed to obtainAdapter each time.
     */
    abstract fun itemAdapter(): BaseQuickAdapter<ProductCard, *>

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindingViewHolder<ItemProductDetailsGoodsBannerBinding> {
        val viewBinding = ItemProductDetailsGoodsBannerBinding.bind(
            parent.inflate(R.layout.item_product_details_goods_banner, parent)
        )
        return BaseBindingViewHolder(viewBinding)
    }

    override fun onBindView(
        holder: BaseBindingViewHolder<ItemProductDetailsGoodsBannerBinding>,
        data: List<ProductCard>,
        position: Int,
        size: Int,
    ) {
        holder.viewHolderScope.launch {
            holder.viewBinding.run {
                val adapter = rvItem.obtainAdapter(itemAdapter()) {
                    rvItem.pdpDecoration()
                    setOnItemClickListener(::onItemClick)
                }
                // Gives the inner adapter a fresh mutable copy of the page's list, so the banner's
                // own list is not the one the adapter holds.
                adapter.setNewInstance(data.toMutableList())
            }
        }
    }

    /**
     * Subclasses may override this; an override that skips super loses both the navigation and the
     * onPosition call.
     */
    protected open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val product = adapter.data[position] as ProductCard
        ProductDetailsProviderHelper.goProductDetailsPage(product.spuId,product.skuId)
        onPosition.invoke(position)
    }
}
