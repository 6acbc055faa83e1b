/*
 * Paged request keyed by id; pageIndex defaults to 1, and pageSize must always be given.
 */
package com.torbenia.module.commerce.details.bean.req

data class ProductDetailsGoodsCommonReq(
    val id: String?,
    val pageSize: Int,
    val pageIndex: Int = 1
)
