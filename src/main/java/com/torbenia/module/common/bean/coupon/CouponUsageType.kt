/*
 * Int codes for couponUseType; the coupon extension getters switch on them to pick value, symbol,
 * brand and threshold text, with defaults for any other int.
 */
package com.torbenia.module.common.bean.coupon

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    CouponUsageType.COUPON_MAN_OFF,
    CouponUsageType.COUPON_LI_OFF,
    CouponUsageType.COUPON_SELL_OFF,
    CouponUsageType.COUPON_EXCHANGE
)
@Retention(AnnotationRetention.RUNTIME)
annotation class CouponUsageType {
    companion object {
        const val COUPON_MAN_OFF = 1
        const val COUPON_LI_OFF = 2
        const val COUPON_SELL_OFF = 3
        const val COUPON_EXCHANGE = 4
    }
}
