package com.torbenia.module.order.model.order.details

import java.io.Serializable

//订单退款详情
data class RefundDetailsModel(
    var afterSaleReasons: List<AfterSaleReason>? = emptyList(),
    var afterSaleType: Any? = null,
    var products: List<Product> = emptyList(),
    var refundTotalAmount: String? = ""
) : Serializable
