/*
 * Holds one page of order data and a footer flag that defaults to true.
 */
package com.torbenia.module.order.model.order.list

data class OrderItemListData(
    val list: List<OrderItemData>?,
    val pageFooter: Boolean? = true
)
