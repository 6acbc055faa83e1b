package com.torbenia.module.cart.model

/**
 * 修改商品数量
 */
data class SkuQuantityRequest(
    var quantity: Int? = 0,
    var skuId: String? = "",
    var spuId: String? = "",
    var promotionType: Int? = null,
    var promotionId: String? = null
)
