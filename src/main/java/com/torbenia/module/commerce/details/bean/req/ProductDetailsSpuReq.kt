/*
 * Request that carries only a spuId, which may be null.
 */
package com.torbenia.module.commerce.details.bean.req

data class ProductDetailsSpuReq(
    val spuId: String?
)
