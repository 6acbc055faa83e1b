/*
 * Maps a goods info to recommend content by converting it to a product card and tagging that card
 * with the productDetails page and the ProductDetails_BestCombo section id.
 */
package com.torbenia.module.commerce.details.model

import com.torbenia.module.commerce.details.bean.resp.ProductDetailsGoodsCommonResp.GoodsInfo
import com.torbenia.module.track.bean.recommend.RecommendContent

internal object CombinationContentMapper : (GoodsInfo) -> RecommendContent {

    override fun invoke(it: GoodsInfo) = RecommendContent(
        product = it.toProductCard().also { card ->
            card.currentPage = "productDetails"
            card.sectionId = "ProductDetails_BestCombo"
        }
    )
}
