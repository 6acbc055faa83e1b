/*
 * Declares the order module's HTTP endpoints for Retrofit: each function is a suspend POST whose
 * response body is decoded into its declared return type, so callers must run it inside a
 * coroutine. The order list, detail, confirm-receipt, cancel and hide calls, and the after-sale
 * creation calls, take a RequestBody the caller builds. The after-sale detail, cancel, logistics,
 * list and phone calls pass typed request beans for the configured converter to serialize. The
 * logistics company list and after-sale count take no argument.
 */
package com.torbenia.module.order.net

import com.torbenia.module.order.bean.AfterSalesCancelReq
import com.torbenia.module.order.bean.AfterSalesReq
import com.torbenia.module.order.bean.AfterSalesResp
import com.torbenia.module.order.bean.LogisticsReq
import com.torbenia.module.order.bean.LogisticsResp
import com.torbenia.module.order.bean.req.PageReq
import com.torbenia.module.order.bean.req.PhoneReq
import com.torbenia.module.order.bean.resp.OrderAfterSaleResp
import com.torbenia.module.order.bean.resp.PhoneResp
import com.torbenia.module.order.model.order.details.AfterSaleNo
import com.torbenia.module.order.model.order.details.ConfirmReceiptData
import com.torbenia.module.order.model.order.details.OrderDetailsData
import com.torbenia.module.order.model.order.details.RefundDetailsModel
import com.torbenia.module.order.model.order.details.RefundPriceModel
import com.torbenia.module.order.model.order.list.OrderItemListData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations at runtime, which needs a base URL and
 * converters for the typed beans and return types.
 */
interface OrderService {

    /**
     * The RequestBody is sent exactly as the caller built it, so its content type and fields are
     * the caller's to get right; nothing here checks them.
     */
    @POST("/api/digital/order/list")
    suspend fun getOrderList(@Body body: RequestBody): OrderItemListData

    /**
     * 获取物流公司列表
     * @return List<LogisticsResp>
     */
    @POST("/api/digital/logistics/companies")
    suspend fun getLogisticsCompanies(): List<LogisticsResp>

    /**
     * 获取订单详情
     * @return OrderDetailsData
     * @param body RequestBody
     */
    @POST("/api/digital/order/detail")
    suspend fun getOrderDetails(@Body body: RequestBody): OrderDetailsData

    /**
     * 订单确认收货
     * @return ConfirmReceiptData
     * @param body RequestBody
     */
    @POST("/api/digital/order/info/confirmReceipt")
    suspend fun confirmReceipt(@Body body: RequestBody): ConfirmReceiptData

    /**
     * 订单取消
     * @return Any
     * @param body RequestBody
     */
    @POST("/api/digital/order/pre/cancel")
    suspend fun cancel(@Body body: RequestBody): Any

    /**
     * 获取售后详情
     * @param req AfterSalesReq
     * @return AfterSalesResp
     */
    @POST("/api/digital/after/sale/detail")
    suspend fun getAfterSalesDetail(@Body req: AfterSalesReq): AfterSalesResp

    /**
     * 取消售后
     * @param req AfterSalesCancelReq
     * @return Any
     */
    @POST("/api/digital/after/sale/cancel")
    suspend fun cancelAfterSales(@Body req: AfterSalesCancelReq): Any

    /**
     * 提交物流信息
     * @param req LogisticsReq
     * @return Any
     */
    @POST("/api/digital/after/sale/reportLogistics")
    suspend fun submitLogisticsInfo(@Body req: LogisticsReq): Any

    /**
     * 获取售后订单数量
     * @return Int
     */
    @POST("/api/digital/after/sale/count")
    suspend fun getOrderAfterSaleCount(): Int

    /**
     * 隐藏订单
     * @param body RequestBody
     * @return Any
     */
    @POST("/api/digital/order/inVisible")
    suspend fun inVisible(@Body body: RequestBody): Any

    /**
     * 获取售后订单列表
     * @param page PageReq
     * @return OrderAfterSaleResp
     */
    @POST("/api/digital/after/sale/list")
    suspend fun getAfterSaleList(@Body page: PageReq): OrderAfterSaleResp

    /**
     * This path and the next two lack the leading slash the others have, so Retrofit resolves them
     * against the base URL's path rather than the host root; the two only differ when the base URL
     * has a path of its own.
     */
    @POST("api/digital/after/sale/pre/list")
    suspend fun requestRefundDetails(@Body body: RequestBody): RefundDetailsModel

    /**
     * Returns a RefundPriceModel; the path spelling "caculate" is sent exactly as written.
     */
    @POST("api/digital/after/sale/pre/caculate")
    suspend fun requestUpdateNumberRefund(@Body body: RequestBody): RefundPriceModel

    /**
     * Sends the caller-built body and decodes the reply as an AfterSaleNo.
     */
    @POST("api/digital/after/sale/create")
    suspend fun requestReplyRefundDetails(@Body body: RequestBody): AfterSaleNo

    /**
     * Unlike the order calls above, takes a typed PhoneReq that the converter serializes, not a
     * prebuilt RequestBody.
     */
    @POST("/api/digital/order/delivery-phone")
    suspend fun getPhoneByOrderId(@Body body: PhoneReq): PhoneResp
}
