/*
 * Holds non-null product, promotion and quantity fields, each with a default value.
 */
package com.torbenia.module.cart.model

data class PromotionAddReq(
    val spuId: String = "",
    val skuId: String = "",
    val promotionId: String = "",
    val promotionType: Int = 0,
    val quantity: Int = 0
)
