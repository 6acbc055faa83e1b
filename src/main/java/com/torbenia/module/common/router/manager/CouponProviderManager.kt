/*
 * Forwards coupon navigation to an ICouponProvider that ARouter resolves lazily. The !! throws on
 * first access if no implementation is registered.
 */
package com.torbenia.module.common.router.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.router.provider.ICouponProvider

/**
 * @Description 优惠券前置页面管理类
 *
 */
object CouponProviderManager {

    private val couponProvider by lazy {
        ARouter.getInstance().navigation(ICouponProvider::class.java)!!
    }

    /**
     * All three optional arguments default to null and are passed through unchanged, so the
     * provider decides how null lists or a missing block are handled. Block receives a Coupon?
     * from the provider.
     */
    fun goCouponCheckListActivity(activity: FragmentActivity,
                                  availableCouponList: List<Coupon>? = null,
                                  unAvailableCouponList: List<Coupon>? = null,
                                  block:((Coupon?) -> Unit)? = null
    ){
        couponProvider.goCouponCheckListActivity(
            activity, availableCouponList, unAvailableCouponList, block
        )
    }

    fun goMyCouponList(context: Context) = couponProvider.goMyCouponList(context)
}
