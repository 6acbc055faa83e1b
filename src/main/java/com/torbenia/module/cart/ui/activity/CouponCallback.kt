/*
 * Applies the coupon choice to the checkout request and then asks the activity to reload the
 * order.
 */
package com.torbenia.module.cart.ui.activity

import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding
import com.torbenia.module.common.bean.coupon.Coupon

internal class CouponCallback(private val activity: CheckOrderActivity,
                              private val binding: ActivityCheckOrderLayoutBinding) : Function1<Coupon?, Unit> {
    override fun invoke(coupon: Coupon?) {
        // No coupon: the id list is cleared and the coupon row shows how many coupons are
        // available.
        if (coupon == null) {
            activity.mRequestData?.couponIds = arrayListOf()
            // A missing order or coupon list counts as 0, so the row text is left as it was.
            if (activity.mOrderData?.availableCouponList?.size ?: 0 > 0) {
                binding.couponTv.text = String.format(
                    activity.getString(R.string.cart_coupon_number_tips),
                    activity.mOrderData?.availableCouponList?.size)
            }
        } else {
            // A chosen coupon replaces the list with just its user coupon id.
            activity.mRequestData?.couponIds = arrayListOf(coupon.userCouponId)
        }
        // Runs in both branches, so every choice, including none, triggers a new request.
        activity.requestData()
    }
}
