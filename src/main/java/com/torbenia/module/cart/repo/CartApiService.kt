/*
 * Declares the cart module's HTTP endpoints as Retrofit suspend functions, each a POST whose path
 * comes from Path and whose reply is decoded into a nullable model. The five cart calls all return
 * CartTotalModel. Order confirm and order create share the OrderConfirmRequest body type. The
 * payment calls and requestPromotionAdd take a raw okhttp RequestBody, so the caller builds its
 * encoding. The other calls take typed request objects that the converter serializes.
 * requestWelfareAdd and requestPromotionAdd post to the same URL_WELFARE_UPDATE path but decode
 * the reply into different models.
 */
package com.torbenia.module.cart.repo

import com.torbenia.module.cart.model.CartTotalModel
import com.torbenia.module.cart.model.OrderDetailsModel
import com.torbenia.module.cart.model.OrderInfoModel
import com.torbenia.module.cart.model.PayModel
import com.torbenia.module.cart.model.PayResultModel
import com.torbenia.module.cart.model.PayTargetModel
import com.torbenia.module.cart.model.PromotionAddReq
import com.torbenia.module.cart.model.PromotionReq
import com.torbenia.module.cart.model.SearchModel
import com.torbenia.module.cart.model.SearchReq
import com.torbenia.module.cart.model.SkuDeleteRequest
import com.torbenia.module.cart.model.SkuQuantityRequest
import com.torbenia.module.cart.model.SkuSelectRequest
import com.torbenia.module.cart.model.SkuUpdateRequest
import com.torbenia.module.cart.repo.Path.URL_CART_DELETE
import com.torbenia.module.cart.repo.Path.URL_CART_ORDER_CONFIRM
import com.torbenia.module.cart.repo.Path.URL_CART_ORDER_CREATE
import com.torbenia.module.cart.repo.Path.URL_CART_TAB_INFO
import com.torbenia.module.cart.repo.Path.URL_CART_UPDATE_QUANTITY
import com.torbenia.module.cart.repo.Path.URL_CART_UPDATE_SELECT
import com.torbenia.module.cart.repo.Path.URL_CART_UPDATE_SKU
import com.torbenia.module.cart.repo.Path.URL_COUPON_SEARCH
import com.torbenia.module.cart.repo.Path.URL_PAY_COMMIT
import com.torbenia.module.cart.repo.Path.URL_PAY_LIST
import com.torbenia.module.cart.repo.Path.URL_PAY_RESULT
import com.torbenia.module.cart.repo.Path.URL_SEARCH
import com.torbenia.module.cart.repo.Path.URL_WELFARE
import com.torbenia.module.cart.repo.Path.URL_WELFARE_UPDATE
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.PromotionModel
import com.torbenia.module.common.bean.WelfareModel

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit suspend functions that return a body type rather than Response throw on transport
 * errors and non-2xx statuses, so callers wrap them in try/catch as PreferentialRepo does.
 */
interface CartApiService {
    /**
     * Sends no body, unlike the other cart calls, which each take a typed request and return the
     * same CartTotalModel.
     */
    @POST(URL_CART_TAB_INFO)
    suspend fun requestCartInfo(): CartTotalModel?

    @POST(URL_CART_UPDATE_SKU)
    suspend fun requestUpdateSkuInfo(@Body request: SkuUpdateRequest): CartTotalModel?

    @POST(URL_CART_UPDATE_QUANTITY)
    suspend fun requestCartQuantity(@Body request: SkuQuantityRequest): CartTotalModel?

    @POST(URL_CART_UPDATE_SELECT)
    suspend fun requestUpdateSelect(@Body request: SkuSelectRequest): CartTotalModel?

    @POST(URL_CART_DELETE)
    suspend fun requestInfoDelete(@Body request: SkuDeleteRequest): CartTotalModel?

    //优惠券
    @POST(URL_WELFARE)
    suspend fun requestWelfare(@Body request: PromotionReq): WelfareModel?

    //更新优惠券
    @POST(URL_WELFARE_UPDATE)
    suspend fun requestWelfareAdd(@Body request: PromotionAddReq): WelfareModel?

    //活动
    @POST(URL_COUPON_SEARCH)
    suspend fun requestPromotion(@Body request: PromotionReq): PromotionModel?

    @POST(URL_WELFARE_UPDATE)
    suspend fun requestPromotionAdd(@Body body: RequestBody): PromotionModel?

    @POST(URL_SEARCH)
    suspend fun requestSearch(@Body request: SearchReq): SearchModel?


    @POST(URL_CART_ORDER_CONFIRM)
    suspend fun requestConfirmOrder(@Body request: OrderConfirmRequest): OrderDetailsModel?

    @POST(URL_CART_ORDER_CREATE)
    suspend fun requestCreateOrder(@Body request: OrderConfirmRequest): OrderInfoModel?

    @POST(URL_PAY_LIST)
    suspend fun requestPayList(@Body body: RequestBody): ArrayList<PayModel>?

    @POST(URL_PAY_COMMIT)
    suspend fun requestCommitPay(@Body body: RequestBody): PayTargetModel?

    @POST(URL_PAY_RESULT)
    suspend fun requestPayResult(@Body body: RequestBody): PayResultModel?


}
