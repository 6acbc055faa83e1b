package com.torbenia.module.commerce.details.bean.req

internal data class ProductDetailsGoodsCommonReq(
    val id: String,
    val pageSize: Int,
    val pageIndex: Int = 1
)
