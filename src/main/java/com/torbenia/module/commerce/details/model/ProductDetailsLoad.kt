/*
 * Fetches product details for the stored SPU and SKU ids and keeps the raw response on the
 * repository's data. It then runs the main handling before handling other requests.
 */
package com.torbenia.module.commerce.details.model

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsLoad(
    private val repo: ProductDetailsRepo,
    private val spuId: String?,
    private val skuId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val resp = repo.getProductDetails(spuId, skuId)
        repo.productDetailsData.originalData = resp
        repo.handleMain(resp)
        repo.handleReqOther(resp)
    }
}
