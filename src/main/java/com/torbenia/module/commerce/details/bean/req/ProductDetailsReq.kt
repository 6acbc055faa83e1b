/*
 * Product details request keyed by spuId, with an optional skuId that defaults to null.
 */
package com.torbenia.module.commerce.details.bean.req

data class ProductDetailsReq(
    val spuId: String?,
    val skuId: String? = null
)
