/*
 * Holds a refund request (order id, after-sale type and optional item list) and is Serializable.
 */
package com.torbenia.module.order.model.order.details

import java.io.Serializable
import java.util.ArrayList

data class RefundParams(
    val orderId: String?,
    var afterSaleType: Int,
    var products: ArrayList<RefundItemParams>? = null
): Serializable
