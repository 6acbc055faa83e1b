/*
 * Base for order states, where each subclass supplies two display texts and a numeric code.
 */
package com.torbenia.module.order.bean.list

/**
 * 订单状态
 * */
abstract class OrderStatus
{
    abstract val orderStatusText: String
    abstract val orderDetailsTitle: String
    abstract val orderStatus: Int
}
