package com.torbenia.module.cart.model

/**
 * 修改勾选状态请求
 */
data class SkuSelectRequest(
    var skus: ArrayList<Sku> = ArrayList<Sku>(),
)
