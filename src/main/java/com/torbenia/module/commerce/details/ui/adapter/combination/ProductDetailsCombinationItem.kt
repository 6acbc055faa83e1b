/*
 * Shows the combination-purchase block as a banner whose pages each hold a slice of the bean's
 * products. convert gives the banner a new adapter over the bean and makes it record on the bean
 * which page is showing. It then feeds in the products cut into CHUNK_SIZE-long pages. The
 * adapter's click callback reads that recorded page back to turn a position inside a page into an
 * index into the whole item list for tracking. The bean's currentPageIndex is the state the two
 * share.
 */
package com.torbenia.module.commerce.details.ui.adapter.combination

import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.combination.ProductDetailsCombinationBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsCombinationBinding
import com.torbenia.module.commerce.details.ui.adapter.ProductDetailsCommonHasPriceAdapter
import com.torbenia.module.commerce.details.ui.adapter.ProductDetailsGoodsBannerAdapter
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.ProductCard
import com.youth.banner.listener.OnPageChangeListener

/**
 * desc  : 商品详情内的组合购，每页两件商品
 */
class ProductDetailsCombinationItem :
    BaseBindingItem<ProductDetailsCombinationBean, ItemProductDetailsCombinationBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsCombinationBinding>,
        data: ProductDetailsCombinationBean
    ) {
        holder.viewBinding.banner.run {
            val bannerAdapter = CombinationBannerAdapter(data)
            setAdapter(bannerAdapter)
            // With auto-loop off, pages change only when the user swipes.
            isAutoLoop(false)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // The click callback reads this value, so it must match the page on screen.
                    // Until a page is selected it keeps whatever value the bean already held.
                    data.currentPageIndex = position
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
            // chunked leaves the last page shorter when the count is not a multiple of CHUNK_SIZE,
            // and an empty item list gives no pages.
            setDatas(data.item.map { it.product }.chunked(ProductDetailsCombinationBean.CHUNK_SIZE))
        }
    }

    private class CombinationBannerAdapter(private val data: ProductDetailsCombinationBean) :
        ProductDetailsGoodsBannerAdapter() {

        init {
            // The tapped position is within one page, so the page offset is added. If CHUNK_SIZE
            // were 2, a tap on position 1 of page 1 gives showPos 3, the fourth item.
            onPosition = { position ->
                val showPos = data.currentPageIndex * ProductDetailsCombinationBean.CHUNK_SIZE + position
                data.item.getOrNull(showPos)?.let {
                    // Tracking receives a one-based position and the whole list element, not only
                    // its product. An index outside item sends nothing.
                    GoodsTrack.eventItemClick(showPos + 1, "ProductDetails_BestCombo", null, null, null, it)
                }
            }
        }

        /**
         * Returns a new ProductDetailsCommonHasPriceAdapter on each call as the ProductCard
         * adapter this banner adapter asks for.
         */
        override fun itemAdapter(): BaseQuickAdapter<ProductCard, *> = ProductDetailsCommonHasPriceAdapter()
    }
}
