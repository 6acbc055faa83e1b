/*
 * Order record whose item list holds GoodsData; total and user may be null.
 */
package com.torbenia.module.track.bean

data class OrderData(
    val orderId: String,
    val totalPrice: Double?,
    val userId: String?,
    val item: List<GoodsData>
)
