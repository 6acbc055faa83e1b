/*
 * Declares product-detail operations reached through ARouter: opening the detail page, showing a
 * spec dialog, and suspending stock-notice, favourite and add-to-cart calls that return a Boolean.
 */
package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.sku.SpecSkuModel

/**
 * In showSpecsDialog, only selectSkuId has a default, so the other nullable arguments must still
 * be passed. Its callback suspends, takes the submit type, a possibly null Sku and a Result, and
 * returns a Boolean.
 */
interface IProductDetailsProvider : IProvider {

    /**
     * 商品详情界面
     */
    fun goProductDetailsPage(spuId: String, skuId: String?)

    /**
     * 提交Sku
     */
    suspend fun showSpecsDialog(
        entryType: SkuEntryType,
        spuId: String,
        selectSkuId: String? = "",
        selectSpec: List<SpecSkuModel.Spec>?,
        quantity: Int?,
        promotionId: String?,
        promotionType: Int?,
        onSkuCallback: suspend (SkuSubmitType, SpecSkuModel.Sku?, Result) -> Boolean
    )

    /**
     * 到货通知
     */
    suspend fun notifyStock(spuId: String, skuId: String?): Boolean

    /**
     * 收藏
     */
    suspend fun favourite(
        spuId: String,
        selected: Boolean
    ): Boolean

    /**
     * 添加到购物车
     */
    suspend fun addToCart(
        spuId: String,
        skuId: String?,
        quantity: Int,
        promotionId: String?,
        promotionType: Int?,
    ): Boolean
}
