/*
 * Declares the Retrofit endpoints for two coupon families: plain digital coupons and interest
 * (rights) coupons. Each family has a paged list call with a CouponReq body, a count call with no
 * body, and a history list call. The history calls put the caller's string into the {action} URL
 * segment, so that string picks the endpoint that answers.
 */
package com.torbenia.module.coupon.repo

import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.coupon.bean.req.CouponReq
import com.torbenia.module.coupon.bean.resp.CouponCountResp
import com.torbenia.module.coupon.bean.resp.CouponRightsListResp
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import com.torbenia.module.coupon.bean.resp.UserCouponResp
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CouponApiService {

    /**
     * 根据类型获取用户卡券
     */
    @POST("/api/digital/coupon/getUserCoupon/v2")
    suspend fun getUserCoupon(@Body req: CouponReq): UserCouponResp

    @POST("/api/digital/coupon/getHistoryCouponCount")
    suspend fun getUserHistoryCouponCount(): CouponCountResp


    /**
     * 获取用户历史卡券
     */
    @POST("/api/digital/coupon/{action}/v2")
    suspend fun getUserHistoryCoupon(@Path("action") path: String): List<Coupon>


    @POST("/api/digital/interest/coupon/getUserCoupon")
    suspend fun getRightsCoupon(@Body req: CouponReq): CouponRightsListResp

    @POST("/api/digital/interest/coupon/getHistoryCouponCount")
    suspend fun getRightsHistoryCouponCount(): CouponCountResp

    @POST("/api/digital/interest/coupon/{action}")
    suspend fun getRightsHistoryCoupon(@Path("action") path: String): List<CouponRightsResp>
}
