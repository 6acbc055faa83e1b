/*
 * Derives display values for a Coupon as extension properties: formatted validity dates, a
 * countdown label with its color, a scope or rules hint, and value, brand and threshold text
 * chosen by couponUseType. Each getter recomputes on every read, so one timeDesc access calls
 * TimeUtils several times.
 */
package com.torbenia.module.common.bean.coupon

import android.graphics.Color
import com.torbenia.module.common.utils.TimeUtils
import java.text.DecimalFormat

/**
 * Built once on first use; timeDesc uses index 0 for date ranges and indexes 1 or 2 for
 * near-expiry labels.
 */
private val colors by lazy {
    arrayOf(
        Color.parseColor("#999999"),
        Color.parseColor("#CA373E"),
        Color.parseColor("#D8743C"),
        Color.parseColor("#000000")
    )
}

val Coupon.endTimeDesc: String
    get() = TimeUtils.getTime(validityEndTime, "yyyy.MM.dd")

val Coupon.startTimeDesc: String
    get() = TimeUtils.getTime(validityStartTime, "yyyy.MM.dd")

val Coupon.diffInHours: Float
    get() = TimeUtils.diffInHours(nowTime, validityEndTime)

/**
 * Branches are checked in order: a negative value or one above 72 hours shows the date range; 30
 * hours falls in 24..48, and 60 hours falls in the 48 to 72 branch.
 */
val Coupon.timeDesc: Pair<String, Int>
    get() = when {
        diffInHours < 0 -> "${startTimeDesc}-${endTimeDesc}" to colors[0]
        diffInHours > 72 -> "${startTimeDesc}-${endTimeDesc}" to colors[0]
        diffInHours < 24 -> "今天过期" to colors[1]
        diffInHours in 24.0..48.0 -> "剩余2天" to colors[1]
        diffInHours > 48 && diffInHours <= 72 -> "剩余3天" to colors[2]
        else -> "${startTimeDesc}-${endTimeDesc}" to colors[0]
    }

val Coupon.expandName
    get() = when {
        // Rules text takes precedence, so the scope hint appears only when serviceRegulations is
        // empty.
        serviceRegulations.isNotEmpty() -> "查看使用规则"
        scopeType == CouponScope.SCOPE_ALL -> "全品类通用"
        scopeType == CouponScope.SCOPE_SPU -> "指定品类可用"
        scopeType == CouponScope.SCOPE_SKU -> "限定商品可用"
        else -> ""
    }

val Coupon.couponValueDesc
    get() = when (couponUseType) {
        CouponUsageType.COUPON_EXCHANGE -> Triple("", "", "")
        CouponUsageType.COUPON_MAN_OFF -> Triple("¥", couponPrice, "")
        CouponUsageType.COUPON_LI_OFF -> Triple("¥", couponPrice, "")
        // A discount of 0.85 gives (1 - 0.85) * 100, formatted as "15"; a non-numeric discount
        // gives "0".
        CouponUsageType.COUPON_SELL_OFF -> Triple(
            "",
            DecimalFormat("#").format(
                if (discount.toDoubleOrNull() == null) 0 else (1 - discount.toDouble()) * 100
            ),
            "OFF"
        )
        else -> Triple("¥", couponPrice, "")
    }

val Coupon.couponBrandName
    get() = when (couponUseType) {
        CouponUsageType.COUPON_EXCHANGE -> brandName
        else -> ""
    }

val Coupon.couponValueMetaDesc
    get() = when (couponUseType) {
        CouponUsageType.COUPON_EXCHANGE -> ""
        else -> "满${couponThresholdPrice}可用"
    }

val Coupon.couponValueSymbol
    get() = when (couponUseType) {
        CouponUsageType.COUPON_LI_OFF -> ""
        CouponUsageType.COUPON_MAN_OFF -> ""
        CouponUsageType.COUPON_EXCHANGE -> ""
        CouponUsageType.COUPON_SELL_OFF -> "%"
        else -> ""
    }
