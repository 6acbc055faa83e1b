package com.torbenia.module.coupon.bean.resp

import com.torbenia.module.common.bean.coupon.Coupon

/**
 * Description : 优惠券信息
 */
data class UserCouponResp(
    val list: List<Coupon> = emptyList(),
    val pageFooter: Boolean = false,
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val recordsCount: Int = 0,
    val nowTime:Long = 0
)
