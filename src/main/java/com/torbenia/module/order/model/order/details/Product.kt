package com.torbenia.module.order.model.order.details

import java.io.Serializable

/**
 * 产品信息
 */
data class Product(
    var brandId: String? = "",
    var brandName: String? = "",
    var images: List<String>? = listOf(),
    var notify: Any? = null,
    var orderDetailId: String? = "",
    var productAmount: Int? = 0,
    var productPrice: Double = 0.0,
    var productOriginalPrice: Double = 0.0,
    var productQuantity: Int? = 0,
    var productTag: String = "", // 商品标签
    var promotionTag: Int? = 0,
    var refundPrice: Double = 0.0,
    var selectedProductQuantity: Int? = 0,
    var skuCode: String? = "",
    var skuId: String? = "",
    var skuName: String? = "",
    var specDisplayName: String? = "",
    var spuId: String? = "",
    var spuName: String? = "",
    var validProductQuantity: Int? = 0,
    var orderSource: String?=""
) : Serializable
