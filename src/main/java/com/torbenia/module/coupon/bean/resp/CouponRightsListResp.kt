/*
 * One page of coupon rights with paging fields and a time value. Every field has a default.
 */
package com.torbenia.module.coupon.bean.resp

data class CouponRightsListResp(
    val list: List<CouponRightsResp> = emptyList(),
    val pageFooter: Boolean = false,
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val recordsCount: Int = 0,
    val nowTime: Long = 0
)
