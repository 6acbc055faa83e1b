/*
 * Holds nullable product and promotion ids; sku and spu ids default to empty.
 */
package com.torbenia.module.cart.model

data class ProductId(
    var skuId: String? = "",
    var spuId: String? = "",
    val promotionType: Int? = null,
    var promotionId: String? = null,
)
