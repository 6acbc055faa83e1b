package com.torbenia.module.coupon.bean

/**
 * @explain 券包页面tab数据
 */
data class CouponPageTab(
    @CouponStatusType var type: String,
    var title: String
)
