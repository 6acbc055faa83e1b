/*
 * Defines the six allowed coupon status strings as an Android StringDef annotation, so lint checks
 * String values marked with it against these constants. The companion also turns a status into a
 * request path name.
 */
package com.torbenia.module.coupon.bean

import androidx.annotation.StringDef

/**
 * @explain 优惠券类型
 */
@StringDef(
    CouponStatusType.TYPE_COUPON,
    CouponStatusType.TYPE_EXPIRED,
    CouponStatusType.TYPE_USED,
    CouponStatusType.TYPE_AVAILABLE,
    CouponStatusType.TYPE_UN_AVAILABLE,
    CouponStatusType.TYPE_COUPON_RIGHTS
)
annotation class CouponStatusType {
    companion object {
        /**
         * 优惠券
         */
        const val TYPE_COUPON = "coupon"

        /**
         * 已使用
         */
        const val TYPE_USED = "used"

        /**
         * 已过期
         */
        const val TYPE_EXPIRED = "expired"

        /**
         * 可用(下单的时候)
         */
        const val TYPE_AVAILABLE = "available"

        /**
         * 不可用(下单的时候)
         */
        const val TYPE_UN_AVAILABLE = "unavailable"

        /**
         * 权益
         */
        const val TYPE_COUPON_RIGHTS = "coupon_rights"

        private const val PATH_GET_HISTORY_USED_COUPON = "getHistoryUsedCoupon"

        private const val PATH_GET_HISTORY_EXPIRED_COUPON = "getHistoryExpiredCoupon"

        /**
         * Only used and expired have a history path. Every other status, including coupon,
         * available and rights, gives an empty string, so callers must handle that.
         */
        fun ofRequestPath(@CouponStatusType type: String) = when (type) {
            TYPE_USED -> PATH_GET_HISTORY_USED_COUPON
            TYPE_EXPIRED -> PATH_GET_HISTORY_EXPIRED_COUPON
            else -> ""
        }
    }
}
