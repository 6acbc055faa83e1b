/*
 * Pairs a promotion id with its type; both are non-null and have defaults.
 */
package com.torbenia.module.cart.model

data class PromotionReq(
    val promotionId: String = "",
    val promotionType: Int = 0
)
