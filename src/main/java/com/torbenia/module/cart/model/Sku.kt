package com.torbenia.module.cart.model

/**
 * 修改勾选状态请求body
 */
data class Sku(
    var selected: Boolean? = false,
    var skuId: String? = "",
    var spuId: String? = ""
)
