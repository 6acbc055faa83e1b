/*
 * Gathers an after-sale refund request in mutable properties, which are set step by step before
 * the request is sent as JSON; Serializable lets it travel between screens.
 */
package com.torbenia.module.order.model.order.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * By default Gson drops null properties from the JSON it writes, so a null afterSaleProducts is
 * omitted, while the empty-string defaults are still sent.
 */
data class ApplyRefundParams(
    // 订单id
    @SerializedName("orderId")
    var orderId: String? = "",
    // 退款类型
    @SerializedName("afterSaleType")
    var afterSaleType:Int? = 0,
    // 购物车里面的商品id
    @SerializedName("afterSaleProducts")
    var afterSaleProducts:ArrayList<RefundItemParams>? = null,
    // 退款原因编号
    @SerializedName("afterSaleReasonCode")
    var afterSaleReasonCode:String? = "",
    // 退款原因描述
    @SerializedName("afterSaleReasonDesc")
    var afterSaleReasonDesc:String? = "",
    // 退款原因内容
    @SerializedName("afterSaleReasonContext")
    var afterSaleReasonContext:String = "",
    // 退款原因图片
    @SerializedName("afterSaleReasonImage")
    var afterSaleReasonImage:List<String> = arrayListOf()
): Serializable
