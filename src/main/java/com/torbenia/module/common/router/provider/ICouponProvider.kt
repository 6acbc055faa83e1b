/*
 * Declares coupon screens opened through ARouter: choosing a coupon from given lists, and the
 * user's own coupon list.
 */
package com.torbenia.module.common.router.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.coupon.Coupon

/**
 * In goCouponCheckListActivity, both lists and the block default to null, and the Coupon passed to
 * the block may also be null.
 */
interface ICouponProvider : IProvider {

    /**
     * 选择优惠券
     */
    fun goCouponCheckListActivity(
        activity: FragmentActivity,
        availableCouponList: List<Coupon>? = null,
        unAvailableCouponList: List<Coupon>? = null,
        block: ((Coupon?) -> Unit)? = null
    )

    /**
     * 我的优惠券
     */
    fun goMyCouponList(context: Context)
}
