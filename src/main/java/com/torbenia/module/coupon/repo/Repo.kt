/*
 * Thin repository over CouponApiService in which each suspend method forwards to the matching
 * endpoint and returns its response unchanged, so any failure from the call reaches the caller.
 */
package com.torbenia.module.coupon.repo

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.coupon.bean.req.CouponReq
import com.torbenia.module.coupon.bean.resp.CouponCountResp
import com.torbenia.module.coupon.bean.resp.CouponRightsListResp
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import com.torbenia.module.coupon.bean.resp.UserCouponResp

class Repo {
    /**
     * Created on first use, then shared by every method of this instance.
     */
    private val service by lazy { CouponApiService::class.createService() }

    /**
     * Packs the page index and availability flag into a CouponReq; callers that omit available
     * send false.
     */
    suspend fun getUserCoupon(pageIndex: Int, available: Boolean = false): UserCouponResp {
        return service.getUserCoupon(
            CouponReq(pageIndex = pageIndex, available = available)
        )
    }

    suspend fun getUserHistoryCouponCount(): CouponCountResp {
        return service.getUserHistoryCouponCount()
    }

    /**
     * path fills the {action} segment of the history URL, so the same method can reach different
     * endpoints.
     */
    suspend fun getUserHistoryCoupon(path: String): List<Coupon> {
        return service.getUserHistoryCoupon(path)
    }

    suspend fun getRightsCoupon(
        pageIndex: Int,
        available: Boolean = false
    ): CouponRightsListResp {
        return service.getRightsCoupon(
            CouponReq(pageIndex = pageIndex, available = available)
        )
    }

    suspend fun getRightsHistoryCouponCount(): CouponCountResp {
        return service.getRightsHistoryCouponCount()
    }

    suspend fun getRightsHistoryCoupon(path: String): List<CouponRightsResp> {
        return service.getRightsHistoryCoupon(path)
    }
}
