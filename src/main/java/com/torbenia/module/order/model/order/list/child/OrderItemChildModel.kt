/*
 * Holds one ordered product line. The constructor values are read-only and nullable. The trailing
 * var fields default to 0, empty text or false, and can be changed after construction.
 */
package com.torbenia.module.order.model.order.list.child

import com.torbenia.module.common.bean.sku.SpecSkuModel

data class OrderItemChildModel(
    val id:String?,
    val skuId:String?,
    val    brandName:String?,
    val spuName: String?,
    val initialSkuNum: Int?,
    val productSpeces: List<SpecSkuModel.Spec>?,
    val originalPrice:String?,
    val discountPrice:String?,
    val settlementPrice:String?,
    val images:List<String>?,
    var afterSaleTage:Int = 0,
    var orderDetailId:String = "",
    var specDisplayName:String = "",
    var oversea:Boolean = false,
    var orderSource:String = "",
)
