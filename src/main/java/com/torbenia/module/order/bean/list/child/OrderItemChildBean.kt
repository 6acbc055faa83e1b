/*
 * Holds one product line of an order for list display, pairing preformatted text with raw price,
 * count and status values.
 */
package com.torbenia.module.order.bean.list.child

import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.list.OrderStatus

/**
 * Only isFlips is mutable, and as a constructor property it takes part in equals and hashCode, so
 * toggling it changes equality. orderDetailId alone is nullable, though it defaults to empty.
 */
data class OrderItemChildBean(
    //订单item图片url
    val itemUrl: String,
    //商品名称
    val itemName: String,
    //商品简介
    val itemDesc: String,
    // 商品规格
    val itemSku: List<SpecSkuModel.Spec>,
    //展示的商品规格名称
    val specDisplayName: String = "",
    //订单商品数量
    val itemCount: String,
    //订单商品价格
    val itemPrice: String,
    //订单商品售后服务
    val itemRefund: String,
    //商品spuId
    val spuId: String,
    //商品skuId
    val skuId: String,
    //商品价格
    val price: Double,
    //商品原价
    val originPrice: Double,
    //购买商品数量
    val num: Int,
    //商品当前状态
    val orderStatus: OrderStatus,
    //退款状态
    val refundStatus: RefundStatusType,
    //订单明细id
    val orderDetailId: String? = "",
    //售后ID
    val afterSaleNo: String = "",
    // 是否是保税商品
    val oversea : Boolean,
    //是否翻转
    var isFlips: Boolean = false,
)
