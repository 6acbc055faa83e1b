/*
 * Wraps the order module's network calls in one singleton that forwards each request to a shared
 * service created on first use. The order list, details, receipt, cancel, hide and refund calls
 * pass exceptions straight to the caller. The after-sale, logistics, phone and count calls catch
 * them and return nulls, defaults, booleans or error pairs. In several of these a
 * KotlinNullPointerException counts as an empty success. After-sale list responses are mapped into
 * display models, with each entry's products split into a first-three list and an overflow list.
 */
package com.torbenia.module.order.model

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.exception.HttpSuccessEmptyException
import com.torbenia.module.common.model.BaseRepo
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.order.bean.AfterSalesCancelReq
import com.torbenia.module.order.bean.AfterSalesGoodsBean
import com.torbenia.module.order.bean.AfterSalesReq
import com.torbenia.module.order.bean.AfterSalesResp
import com.torbenia.module.order.bean.LogisticsReq
import com.torbenia.module.order.bean.LogisticsResp
import com.torbenia.module.order.bean.req.PageReq
import com.torbenia.module.order.bean.req.PhoneReq
import com.torbenia.module.order.bean.resp.OrderAfterSaleResp
import com.torbenia.module.order.model.aftersale.OrderAfterSale
import com.torbenia.module.order.model.order.details.AfterSaleNo
import com.torbenia.module.order.model.order.details.ConfirmReceiptData
import com.torbenia.module.order.model.order.details.OrderDetailsData
import com.torbenia.module.order.model.order.details.RefundDetailsModel
import com.torbenia.module.order.model.order.details.RefundPriceModel
import com.torbenia.module.order.model.order.list.OrderItemListData
import com.torbenia.module.order.net.OrderService
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 订单模块网络请求统一封装
 */
object OrderRepo : BaseRepo() {
    /**
     * The factory passed to lazy runs only on first access, and every later call reuses the same
     * service.
     */
    private val mService: OrderService by lazy(OrderServiceFactory)

    /**
     * Exceptions are not caught here or in the next four methods, so callers must handle request
     * failures.
     */
    suspend fun getOrderList(jsonObject: JSONObject): OrderItemListData {
        return mService.getOrderList(RequestParams.toBody(jsonObject))
    }

    suspend fun getOrderDetails(jsonObject: JSONObject): OrderDetailsData {
        return mService.getOrderDetails(RequestParams.toBody(jsonObject))
    }

    suspend fun confirmReceipt(jsonObject: JSONObject): ConfirmReceiptData {
        return mService.confirmReceipt(RequestParams.toBody(jsonObject))
    }

    suspend fun cancel(jsonObject: JSONObject): Any {
        return mService.cancel(RequestParams.toBody(jsonObject))
    }

    suspend fun inVisible(jsonObject: JSONObject): Any {
        return mService.inVisible(RequestParams.toBody(jsonObject))
    }

    /**
     * On success this returns (list, null). A KotlinNullPointerException gives (null, null), and
     * any other failure gives (null, error), so a null list with a null error means "nothing"
     * rather than "failed".
     */
    suspend fun getAfterSaleList(pageIndex: Int): Pair<List<OrderAfterSale>?, HttpResultException?> {
        return try {
            val result = mService.getAfterSaleList(PageReq(pageIndex = pageIndex))
            mapOrderAfterSaleList(result) to null
        } catch (tr: Exception) {
            when (tr) {
                is KotlinNullPointerException -> {
                    null to null
                }

                else -> {
                    null to HttpResultException.build(tr)
                }
            }

        }
    }

    /**
     * A null response maps to an empty list instead of throwing.
     */
    private fun mapOrderAfterSaleList(resp: OrderAfterSaleResp?): List<OrderAfterSale> {
        if (resp == null) {
            return emptyList()
        }

        return resp.list.map { bean ->
            val afterSaleNo = bean.afterSaleNo
            val statusDesc = bean.afterSaleStatusDesc

            val time = bean.requestAfterSaleTime
            // The deadline is divided by 1000 before being stored, so an input of 90000 is passed
            // on as 90.
            val deadlineMs = bean.deadlineTime / 1000

            val totalPrice = bean.totalAfterSalePrice
            // Both product lists come from the same afterSaleProducts list, split at
            // AFTER_SALE_PRODUCT_LIMIT.
            val productList = handleAfterSaleProductList(bean, isMoreProductList = false)
            val moreProductList = handleAfterSaleProductList(bean, isMoreProductList = true)

            OrderAfterSale(
                afterSaleNo,
                statusDesc,
                productList,
                moreProductList,
                time,
                totalPrice,
                deadlineMs,
            )
        }
    }

    private fun mapOrderAfterSaleProductList(productList: List<OrderAfterSaleResp.OrderAfterSaleBean.AfterSaleProductBean>): List<AfterSalesGoodsBean> {
        // Only the first image is kept, or an empty string when there is none. flipsSource is true
        // only when orderSource equals "flipos" exactly.
        return productList.map { item ->
            AfterSalesGoodsBean(
                spuId = item.spuId,
                skuId = item.skuId,
                image = item.images.getOrElse(0) { "" },
                brand = item.brandName,
                goodsName = item.spuName,
                spec = item.specDisplayName,
                num = item.productQuantity,
                price = item.productPrice,
                linePrice = item.productOriginalPrice,
                tag = item.promotionTag,
                flipsSource = item.orderSource == "flipos"
            )
        }
    }

    /**
     * This is the number of products shown before the rest go into the overflow list.
     */
    private const val AFTER_SALE_PRODUCT_LIMIT = 3

    /**
     * With 5 products, the main list holds 3 mapped goods followed by the marker true, giving size
     * 4, and the overflow list holds products 4 and 5. With exactly 3 products, the main list
     * holds 3 goods with no marker and the overflow list is empty. The result is List<Any> because
     * of that Boolean marker.
     */
    private fun handleAfterSaleProductList(
        bean: OrderAfterSaleResp.OrderAfterSaleBean,
        isMoreProductList: Boolean
    ): List<Any> {
        val splitProductList = bean.afterSaleProducts
        if (isMoreProductList) {
            val moreProductList =
                splitProductList.filterIndexed { index, moreProduct -> index >= AFTER_SALE_PRODUCT_LIMIT }
            return mapOrderAfterSaleProductList(moreProductList)
        }

        // The true marker is appended only when products were actually cut off.
        return if (splitProductList.size > AFTER_SALE_PRODUCT_LIMIT) {
            ArrayList<Any>().apply {
                val shareProductList =
                    splitProductList.filterIndexed { index, _ -> index < AFTER_SALE_PRODUCT_LIMIT }
                addAll(mapOrderAfterSaleProductList(shareProductList))
                add(true)
            }
        } else {
            mapOrderAfterSaleProductList(splitProductList)
        }
    }

    /**
     * Any failure, including a network error, returns null without showing a toast.
     */
    suspend fun getAfterSalesDetail(afterSaleNo: String): AfterSalesResp? {
        return try {
            mService.getAfterSalesDetail(AfterSalesReq(afterSaleNo = afterSaleNo))
        } catch (tr: Exception) {
            null
        }
    }

    /**
     * A KotlinNullPointerException counts as success, which the other branch's toast shows is
     * treated as a harmless empty reply. Other failures show the error message as a toast and
     * return false.
     */
    suspend fun cancelAfterSales(req: AfterSalesCancelReq): Boolean {
        return try {
            mService.cancelAfterSales(req)
            true
        } catch (tr: Exception) {
            when (tr) {
                is KotlinNullPointerException -> {
                    // do nothing
                    true
                }

                else -> {
                    val error = HttpResultException.build(tr)
                    toastNull(error.message)
                    false
                }
            }
        }
    }

    suspend fun getLogisticsCompanies(): List<LogisticsResp> {
        // an empty response is reported as an error too
        val emptyError = HttpResultException.build(HttpSuccessEmptyException(513))
        val (result, error) = try {
            val list = mService.getLogisticsCompanies()
            // A null list or an empty list is reported as emptyError, not returned as a normal
            // result.
            if (list.isNullOrEmpty()) null to emptyError else list to null
        } catch (tr: Exception) {
            when (tr) {
                is KotlinNullPointerException -> {
                    null to emptyError
                }

                else -> {
                    null to HttpResultException.build(tr)
                }
            }
        }
        // Every error path, whether empty, null pointer or another failure, is passed to
        // LogisticsCompaniesError before returning.
        if (error != null) {
            LogisticsCompaniesError.invoke(error)
        }
        // Callers get an empty list on any error, so they must rely on the error handler to tell
        // failure apart from no data.
        return result ?: emptyList()
    }

    /**
     * This follows the same rules as cancelAfterSales: a null-pointer reply is success, and other
     * failures show a toast and return false.
     */
    suspend fun submitLogisticsInfo(req: LogisticsReq): Boolean {
        return try {
            mService.submitLogisticsInfo(req)
            true
        } catch (tr: Exception) {
            when (tr) {
                is KotlinNullPointerException -> {
                    // do nothing
                    true
                }

                else -> {
                    val error = HttpResultException.build(tr)
                    toastNull(error.message)
                    false
                }
            }
        }
    }

    /**
     * 找货售后-获取售后订单详情
     */
    suspend fun requestRefundDetails(body: RequestBody): RefundDetailsModel {
        // The three refund calls take a prebuilt body and, like the order calls, let exceptions
        // reach the caller.
        return mService.requestRefundDetails(body)
    }

    /**
     * 找货售后-发起退款申请
     */
    suspend fun requestReplyRefundDetails(body: RequestBody): AfterSaleNo {
        return mService.requestReplyRefundDetails(body)
    }

    /**
     * 找货售后-修改退款申请数量
     */
    suspend fun requestUpdateNumberRefund(body: RequestBody) : RefundPriceModel {
        return mService.requestUpdateNumberRefund(body)
    }

    /**
     * A failed request, a null response or a null phone all turn into an empty string.
     */
    suspend fun getPhoneByOrderId(orderId: String): String {
        return try {
            (mService.getPhoneByOrderId(PhoneReq(orderId))?.phone)
        } catch (tr: Exception) {
            null
        } ?: ""
    }

    suspend fun getOrderAfterSaleCount(): Int {
        // When the user is logged out, this returns 0 without sending a request. A failed request
        // also returns 0.
        if (!LoginProviderManager.hasLogin) {
            return 0
        }
        return try {
            mService.getOrderAfterSaleCount()
        } catch (tr: Exception) {
            null
        } ?: 0
    }

}
