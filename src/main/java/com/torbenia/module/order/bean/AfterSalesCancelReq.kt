package com.torbenia.module.order.bean

/// 取消售后请求
data class AfterSalesCancelReq(
    val afterSaleNo: String,
    val reason: String = ""
)
