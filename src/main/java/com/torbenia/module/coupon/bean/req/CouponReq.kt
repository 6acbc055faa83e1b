/*
 * Paging request for coupons. By default it asks for page 1 of 12, with no availability filter.
 */
package com.torbenia.module.coupon.bean.req

data class CouponReq(
    val pageIndex: Int = 1,
    val pageSize: Int = 12,
    val available: Boolean = false      //是否只需要可用的
)
