/*
 * One goods line carried in OrderData.item, with nullable price.
 */
package com.torbenia.module.track.bean

data class GoodsData(
    val skuId: String,
    val category: String,
    val goodsName: String,
    val price: Double?,
    val amount: Int
)
