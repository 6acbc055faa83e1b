/*
 * Holds two coupon counts, expired and used, with no default values.
 */
package com.torbenia.module.coupon.bean.resp

data class UserCouponCountResp(
    val expired: Int,
    val used: Int
)
