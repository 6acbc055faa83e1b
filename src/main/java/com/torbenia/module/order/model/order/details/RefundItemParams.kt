/*
 * Pairs an order detail ID with a changeable product quantity in a Serializable holder.
 */
package com.torbenia.module.order.model.order.details

import java.io.Serializable

data class RefundItemParams(
    val orderDetailId: String,
    var productQuantity: Int
) : Serializable
