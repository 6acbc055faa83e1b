/*
 * Pairs a coupon with an expanded flag (default false) and a validity flag (default true), and can
 * be parcelled so it fits in a Bundle or Intent.
 */
package com.torbenia.module.coupon.bean

import android.os.Parcelable

import com.torbenia.module.common.bean.coupon.Coupon

import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponAction(var coupon: Coupon, var expanded: Boolean = false, var couponValid: Boolean = true) : Parcelable
