/*
 * Request that carries a single skuId, which here is declared non-null.
 */
package com.torbenia.module.commerce.details.bean.req

data class ProductDetailsSkuReq(
    val skuId: String
)
