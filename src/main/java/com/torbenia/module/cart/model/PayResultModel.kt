/*
 * Carries a payment outcome and implements Serializable, so any field type added must be
 * serializable too.
 */
package com.torbenia.module.cart.model

import java.io.Serializable

data class PayResultModel(
    var orderId: String? = "",
    var paymentStatus: Int? = 0,
    var point: Double? = 0.0,
    var realPay: Double? = 0.0
) : Serializable
