/*
 * Forwards product-detail actions (opening the detail page, the spec-selection dialog, adding to
 * cart, stock notification and favouriting) to an IProductDetailsProvider looked up through
 * ARouter, so callers need no direct link to the implementing module. Every call shares one
 * provider, which is resolved on first use. If ARouter finds no implementation, the `!!` throws at
 * that first call.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.router.provider.IProductDetailsProvider

object ProductDetailsProviderManager {
    /**
     * Kotlin's default lazy is synchronized, so the lookup runs once even when the first calls
     * come from several threads.
     */
    private val provider by lazy { ARouter.getInstance().navigation(IProductDetailsProvider::class.java)!! }
    @JvmOverloads
    fun goProductDetailsPage(spuId: String, skuId: String? = null) {
        provider.goProductDetailsPage(spuId, skuId)
    }

    /**
     * The Boolean depends only on the submit type and the result, and the sku is ignored. Add and
     * NoStock give true only for Result.Success, Buy always gives true, and Update and Select
     * always give false.
     */
    val defaultSpecsCallback: suspend (SkuSubmitType, SpecSkuModel.Sku?, Result) -> Boolean = { type, _, result ->
        when (type) {
            SkuSubmitType.Add -> result is Result.Success
            SkuSubmitType.Buy -> true
            SkuSubmitType.Update -> false
            SkuSubmitType.Select -> false
            SkuSubmitType.NoStock -> result is Result.Success
        }
    }

    /**
     * promotionId and promotionType have no defaults, so Kotlin callers who skip the earlier
     * defaulted parameters must pass these two by name.
     */
    @JvmOverloads
    suspend fun showSpecsDialog(
        entryType: SkuEntryType,
        spuId: String,
        selectSkuId: String = "",
        selectSpec: List<SpecSkuModel.Spec>? = null,
        quantity: Int? = null,
        promotionId: String,
        promotionType: Int?,
        onSkuCallback: suspend (SkuSubmitType, SpecSkuModel.Sku?, Result) -> Boolean = defaultSpecsCallback
    ) = provider.showSpecsDialog(entryType, spuId, selectSkuId, selectSpec, quantity, promotionId, promotionType, onSkuCallback)

    suspend fun addToCart(
        spuId: String,
        skuId: String?,
        quantity: Int,
        promotionId: String?,
        promotionType: Int?
    ): Boolean = provider.addToCart(spuId, skuId, quantity, promotionId, promotionType)

    suspend fun notifyStock(
        spuId: String,
        skuId: String?,
    ): Boolean = provider.notifyStock(spuId, skuId)

    suspend fun favourite(
        spuId: String,
        selected: Boolean,
    ): Boolean = provider.favourite(spuId, selected)
}
