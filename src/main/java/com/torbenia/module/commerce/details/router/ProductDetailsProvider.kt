/*
 * Exposes product detail actions through IProductDetailsProvider by passing each call to
 * ProductDetailsProviderHelper or ProductDetailsRepo, holding no state of its own. Dialog, page
 * navigation and cart calls go to the helper, while stock notification and favouriting go straight
 * to the repository.
 */
package com.torbenia.module.commerce.details.router

import android.content.Context
import com.torbenia.module.commerce.details.model.ProductDetailsRepo
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.router.provider.IProductDetailsProvider

//商品详情提供者
class ProductDetailsProvider : IProductDetailsProvider {
    /**
     * Empty, so no setup has to happen before the other methods are called.
     */
    override fun init(context: Context) {
    }

    override suspend fun showSpecsDialog(
        entryType: SkuEntryType,
        spuId: String,
        selectSkuId: String?,
        selectSpec: List<SpecSkuModel.Spec>?,
        quantity: Int?,
        promotionId: String?,
        promotionType: Int?,
        onSkuCallback: suspend (type: SkuSubmitType, sku: SpecSkuModel.Sku?, result: Result) -> Boolean
    ) {
        // Null selectSkuId and promotionId become empty strings here, while selectSpec, quantity
        // and promotionType stay nullable.
        ProductDetailsProviderHelper.showSpecsDialog(
            entryType, spuId,
            selectSkuId.orEmpty(), selectSpec, quantity,
            promotionId.orEmpty(), promotionType, onSkuCallback
        )
    }

    override fun goProductDetailsPage(spuId: String, skuId: String?) {
        ProductDetailsProviderHelper.goProductDetailsPage(spuId, skuId)
    }

    override suspend fun addToCart(
        spuId: String,
        skuId: String?,
        quantity: Int,
        promotionId: String?,
        promotionType: Int?
    ): Boolean {
        // Unlike showSpecsDialog, a null skuId or promotionId reaches the helper unchanged.
        return ProductDetailsProviderHelper.addToCart(
            spuId, skuId, quantity, promotionId, promotionType
        )
    }

    override suspend fun notifyStock(spuId: String, skuId: String?): Boolean {
        return ProductDetailsRepo.notifyStock(spuId, skuId)
    }

    override suspend fun favourite(spuId: String, selected: Boolean): Boolean {
        // A null repository result falls back to the requested state, so favourite(id, true) then
        // returns true.
        return ProductDetailsRepo.favourite(spuId, selected) ?: selected
    }
}
