/*
 * Declares the tracking events an implementation reports: registration, product views, cart
 * additions, cart views, order creation, payment, refunds and received deep links. Events pass
 * plain identifiers and amounts, and prices are nullable, so an event can be reported without a
 * known price.
 */
package com.torbenia.module.track.service

import com.torbenia.module.track.bean.GoodsData
import com.torbenia.module.track.bean.OrderData

interface IDataTalkingTrack {

    /**
     * 注册事件
     */
    fun eventRegister(userId: String)

    /**
     * 查看商品详情
     */
    fun eventViewPDP(
        skuId: String,
        category: String,
        name: String,
        price: Double?
    )


    /**
     * 加入购物车
     */
    fun eventCartAdd(
        skuId: String,
        category: String,
        name: String,
        price: Double?,
        amount: Int
    )

    /**
     * 查看 预订单
     */
    fun eventViewCart(goods: List<GoodsData>)

    /**
     * 确认订单事件
     */
    fun eventOrderCreate(
        orderData: OrderData
    )

    /**
     * 支付成功事件
     */
    fun eventOrderPay(
        orderId: String,
        price: Double?,
        payWays: String,
        userId: String
    )

    /**
     * 退款
     */
    fun eventOrderRefund(
        orderId: String,
        refundReason: String,
        refundType: String,
        userId: String
    )

    /**
     * Reports that a deep link with the given URL was received.
     */
    fun eventReceiveDeepLink(url: String)
}
