/*
 * Parcelable coupon history entry whose type, limited by CouponStatusType, defaults to "used";
 * rows start collapsed.
 */
package com.torbenia.module.coupon.bean

import android.os.Parcelable

import com.torbenia.module.common.bean.coupon.Coupon

import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponHistory(var coupon: Coupon, @CouponStatusType var type: String = "used", var expanded: Boolean = false) : Parcelable
