package com.torbenia.module.order.model.order.details

/**
 * 确认收货返回结果
 */
data class ConfirmReceiptData(
    val rewardPoint: Int? = 0
)
