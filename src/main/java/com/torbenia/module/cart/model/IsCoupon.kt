/*
 * Wraps a nullable, mutable user coupon id in a data class.
 */
package com.torbenia.module.cart.model

data class IsCoupon(var userCouponId: String? = "")
