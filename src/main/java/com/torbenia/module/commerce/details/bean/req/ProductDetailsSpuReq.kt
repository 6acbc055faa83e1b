package com.torbenia.module.commerce.details.bean.req

internal data class ProductDetailsSpuReq(
    val spuId: String
)
