/*
 * Holds one page of coupon history; its defaults describe an empty page whose pageFooter flag is
 * false.
 */
package com.torbenia.module.coupon.bean.resp

import com.torbenia.module.common.bean.coupon.Coupon

data class UserCouponHistoryResp(
    val list: List<Coupon> = emptyList(),
    val recordsCount: Int = 0,
    val pageFooter: Boolean = false//是否加载完成标记
)
