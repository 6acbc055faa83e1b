/*
 * Carries one ordered product's identity, prices, specs and quantities for order details, with
 * after-sale fields kept mutable.
 */
package com.torbenia.module.order.model.order.details

import com.torbenia.module.common.bean.sku.SpecSkuModel

/**
 * Only afterSaleStatus, orderDetailId and afterSaleNo are var, so they can change after
 * construction; initialSkuNum has neither a default nor nullability, so every caller must pass it.
 */
data class ProductData(
    val commission: String?,
    val commissionRate: Any?,
    val couponPrice: Any?,
    val discountPrice: Any?,
    val haveCommission: Any?,
    val id: String?,
    val image: Any?,
    val images: List<String>?,
    val originalPrice: String?,
    val productSpeces: List<SpecSkuModel.Spec>?,
    val specDisplayName: String = "",
    val settlementPrice: String?,
    val skuId: String?,
    val spuId: String?,
    val spuName: String?,
    val brandName: String?,
    val skuNum: Int?,
    val initialSkuNum: Int,
    val remark: String = "",
    val oversea: Boolean?,
    var afterSaleStatus: Int = 0,
    var orderDetailId: String? = "",
    var afterSaleNo: String = ""
)
