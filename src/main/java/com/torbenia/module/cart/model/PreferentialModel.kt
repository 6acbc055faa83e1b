/*
 * Holds one product's cart-module data as an immutable value, with brand, shipping, shop and tax
 * details kept in nested records.
 */
package com.torbenia.module.cart.model

/**
 * Every parameter has a default, so an instance can be built with no arguments, and absent values
 * read as zero, false, empty strings or empty lists.
 */
data class PreferentialModel(
    val auditStatus: Int = 0,
    val barcode: String = "",
    val brandInfo: BrandInfo = BrandInfo(),
    val goodsName: String = "",
    val images: List<String> = listOf(),
    val internationalProducts: Boolean = false,
    val pointRate: Double = 0.0,
    val price: Double = 0.0,
    val promotionPrice: Double = 0.0,
    val shareInfo: ShareInfo = ShareInfo(),
    val shippingInfo: ShippingInfo = ShippingInfo(),
    val shopInfo: ShopInfo = ShopInfo(),
    val skuId: String = "",
    val spec: List<Any> = listOf(),
    val spuId: String = "",
    val status: Int = 0,
    val stock: Int = 0,
    val tags: List<String> = listOf(),
    val taxInfo: TaxInfo = TaxInfo(),
    val type: String = ""
) {
    data class BrandInfo(
        val enName: String = "",
        val id: String = "",
        val logo: String = ""
    )

    /**
     * Has no properties and is not a data class, so its equals is by identity: two models that
     * differ only in their ShareInfo instances compare unequal.
     */
    class ShareInfo

    data class ShippingInfo(
        val shipping: String = "",
        val shippingName: String = ""
    )

    data class ShopInfo(
        val id: String = "",
        val isSevenDaysWithoutReason: Boolean = false,
        val logo: String = "",
        val name: String = "",
        val type: String = ""
    )

    data class TaxInfo(
        val taxRate: String = ""
    )
}
