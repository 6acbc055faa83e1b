package com.torbenia.module.commerce.details.bean.req

internal data class ProductDetailsSkuReq(
    val skuId: String
)
