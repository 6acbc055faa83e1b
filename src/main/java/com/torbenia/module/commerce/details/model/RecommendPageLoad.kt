/*
 * Suspend task that requests one page of product-based recommendations and returns the
 * repository's result, which may be null.
 */
package com.torbenia.module.commerce.details.model

import com.torbenia.module.commerce.details.bean.req.RecommendByProductReq
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsResp
import com.torbenia.module.track.bean.recommend.RecommendRsp
import kotlinx.coroutines.CoroutineScope

internal class RecommendPageLoad(
    private val resp: ProductDetailsResp,
    private val page: Int
) : suspend (CoroutineScope) -> RecommendRsp? {

    override suspend fun invoke(scope: CoroutineScope): RecommendRsp? = ProductDetailsRepo.getRecommendByProduct(
        RecommendByProductReq().apply {
            // The request is keyed by the details response's SKU id, and the page index is passed
            // through unchanged.
            item_id = resp.skuId
            pageIndex = page
        }
    )
}
