/*
 * Builds the brand block on the product details page. The bean's first four content entries are
 * mapped to product cards and shown in a nested list through a shared priced-product adapter.
 * Tapping the view with id tv_more opens the search page filtered by this brand's id. Tapping a
 * nested card opens that product's details page and sends a click event tagged with the bean's
 * experiment, strategy and log ids.
 */
package com.torbenia.module.commerce.details.ui.adapter.brand

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.brand.ProductDetailsBrandBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsBrandBinding
import com.torbenia.module.commerce.details.ext.pdpDecoration
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.commerce.details.ui.adapter.ProductDetailsCommonHasPriceAdapter
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.ProductCard

/**
 * desc  : 商品详情内的品牌
 */
class ProductDetailsBrandItem :
    BaseBindingItem<ProductDetailsBrandBean, ItemProductDetailsBrandBinding>() {

    init {
        // Registering tv_more here is what lets its taps reach onItemChildClick.
        addChildClickViewIds(R.id.tv_more)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsBrandBinding>,
        data: ProductDetailsBrandBean
    ) {
        // The index check keeps at most four entries in their original order: six entries give the
        // first four, and empty content gives an empty list.
        val list = data.content
            .filterIndexed { index, _ -> index < 4 }
            .map { it.product }
            .toMutableList()
        holder.viewBinding.apply {
            // The block sets the decoration, the diff callback and the click listener on the
            // adapter; setDiffNewData then compares the new cards with the current ones using that
            // callback.
            rvContent.obtainAdapter(ProductDetailsCommonHasPriceAdapter()) {
                rvContent.pdpDecoration()
                setDiffCallback(defaultDiffCallback<ProductCard>())
                setOnItemClickListener { adapter, _, position -> onChildItemClick(adapter, position, data) }
            }.setDiffNewData(list)
        }
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemProductDetailsBrandBinding>,
        view: View,
        data: ProductDetailsBrandBean,
        position: Int
    ) {
        if (view.id == R.id.tv_more) {
            Router.find(
                "/search/page/ProductsBySearchActivity",
                Bundle().apply {
                    putStringArrayList("brandId", arrayListOf(data.brandId))
                })
        }
    }

    private fun onChildItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        data: ProductDetailsBrandBean
    ) {
        // Adapter data holds the ProductCard values mapped above, so the cast matches what convert
        // supplied.
        val card = adapter.data[position] as ProductCard
        ProductDetailsProviderHelper.goProductDetailsPage(card.spuId, card.skuId)
        // The rank sent is one-based, so position 0 is reported as 1. content[position] points at
        // the same entry as the card, because the list is a prefix of content in the same order.
        GoodsTrack.eventItemClick(
            position + 1,
            "ProductDetails_Brand",
            data.expId,
            data.strategyId,
            data.logId,
            data.content[position]
        )
    }
}
