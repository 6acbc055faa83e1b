/*
 * Holds one row of the order list: ids, the current OrderStatus object, product children, prices
 * kept as preformatted strings, a payment deadline timestamp, tracking data and an overseas flag.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.bean.list.child.OrderItemChildBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildBean

// 订单列表
data class OrderItemBean(
    // 订单ID
    val orderId: String,
    // 订单号
    val orderNo: String,
    // 订单状态
    var orderStatus: OrderStatus,
    // 订单产品列表
    val orderItemList: List<OrderItemChildBean>,
    // 订单结算价格
    val orderDiscountPrice: String,
    // 订单应付价格
    val orderPayPrice: String,
    // 付款截止时间戳
    var orderPayEndTime: Long = 0,
    // 物流
    val track: OrderTrackChildBean,
    // 是否海外订单
    val oversea: Boolean = false
): IPriority
{
    // Every order row reports the same fixed priority of 1 through IPriority.
    override val priority: Int = 1
}
