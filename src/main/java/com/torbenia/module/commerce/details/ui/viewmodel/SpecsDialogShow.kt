/*
 * Opens the specs dialog for the view model's product, with the current SKU and promotion
 * preselected, and feeds each result of the dialog back into the view model.
 */
package com.torbenia.module.commerce.details.ui.viewmodel

import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import kotlinx.coroutines.CoroutineScope

internal class SpecsDialogShow(
    private val entryType: SkuEntryType,
    private val model: ProductDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing promotionId is sent as an empty string.
        ProductDetailsProviderManager.showSpecsDialog(
            entryType = entryType,
            spuId = model.spuId,
            selectSkuId = model.productDetailsData.respSkuId,
            promotionId = model.productDetailsData.promotionId.orEmpty(),
            promotionType = model.productDetailsData.promotionTypeForCart,
        ) { type, sku, result ->
            checkNotNull(sku)
            // checkNotNull throws IllegalStateException for a null SKU. With a SKU, the steps run
            // in this order: goods refresh, cart quantity, tracking, order page, and finally the
            // default callback.
            model.refreshGoods(type, sku.skuId)
            model.refreshCartQuantity(type, result)
            model.trackAdd(type, sku, result)
            model.goOrderPage(type, sku)
            ProductDetailsProviderManager.defaultSpecsCallback(type, sku, result)
        }
    }
}
