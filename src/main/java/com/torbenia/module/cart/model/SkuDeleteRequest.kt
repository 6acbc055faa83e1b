package com.torbenia.module.cart.model

/**
 * 删除/批量删除商品请求body
 */
data class SkuDeleteRequest(
    var content: ArrayList<ProductId>? = ArrayList<ProductId>()
)
