/*
 * Reads the available and unavailable coupon lists from an Intent's extras. It publishes both
 * lists together as one pair, available first. When both are missing or empty, it sets the
 * screen's load status to EMPTY instead.
 */
package com.torbenia.module.coupon.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbenia.android.extension.context.get
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.viewmodel.CommonViewModel

class CouponCheckActivityViewModel : CommonViewModel() {

    private val _checkCoupons = MutableLiveData<Pair<List<Coupon>, List<Coupon>>>()
    val checkCoupons = _checkCoupons as LiveData<Pair<List<Coupon>, List<Coupon>>>

    fun getCheckCouponList(intent: Intent) {
        // A missing extra falls back to an empty list. The cast to List<Coupon> does not check
        // element types at runtime.
        val availableCoupons = (intent.get(
            "coupon_list_available_key",
            List::class.java,
            null
        ) ?: emptyList<Coupon>()) as List<Coupon>
        val unAvailableCoupons = (intent.get(
            "coupon_list_un_available_key",
            List::class.java,
            null
        ) ?: emptyList<Coupon>()) as List<Coupon>
        // EMPTY is set only when both lists are empty, and then no pair is published. One
        // non-empty list is enough to publish the pair.
        if (availableCoupons.isEmpty() && unAvailableCoupons.isEmpty()) {
            mLoadStatus.value = LoadStatus.EMPTY
            return
        }
        _checkCoupons.value = availableCoupons to unAvailableCoupons
    }
}
