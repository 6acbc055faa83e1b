/*
 * Add-to-cart request; the promotion id and promotion type default to null when they are omitted.
 */
package com.torbenia.module.commerce.details.bean.req

data class ProductDetailsAddCartReq(
    val spuId: String?,
    val skuId: String?,
    val quantity: Int,
    val promotionId: String? = null,
    val promotionType: Int? = null
)
