/*
 * Response that holds only the counts of expired and used coupons.
 */
package com.torbenia.module.coupon.bean.resp

data class CouponCountResp(
    val expired: Int,   //过期的个数
    val used: Int       //已用的个数
)
