/*
 * Cart price totals: discounts, final and total amounts, item counts and applied coupon ids, with
 * every field defaulting to zero or empty.
 */
package com.torbenia.module.cart.model

data class Summary(
    var activityDiscount: Double = 0.0,
    var couponDiscount: Double = 0.0,
    var finalAmount: Double = 0.0,
    var totalAmount: Double = 0.0,
    var totalQuantity: Int = 0,
    var totalValidQuantity: Int? = 0,
    var couponIds: List<String> = ArrayList()
)
