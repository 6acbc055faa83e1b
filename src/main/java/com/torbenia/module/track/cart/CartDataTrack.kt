package com.torbenia.module.track.cart

import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.bean.GoodsData
import com.torbenia.module.track.bean.OrderData

object CartDataTrack {
    /**
     * Click to checkout
     *
     * @param count         checkout item count
     * @param totalCount    cart items count
     * @param totalAmount   checkout total amount
     * @param shopName      shop name
     */
    fun clickCheck(
        count: Int? = 0,
        totalCount: Int? = 0,
        totalAmount: Double? = 0.0,
        shopName: String
    ) {
        DataTrack.eventClick("ToCheckOut") {
            put("item_count", count)
            put("item_total_count", totalCount)
            put("total_amount", totalAmount)
            put("shop_name", shopName)
        }
    }

    /**
     * Click to create order
     *  @param   orderData   order info
     */
    fun clickCreteOrder(orderData: OrderData) {
        DataTrack.eventOrderCreate(orderData)
    }

    /**
     * Payment Succeed
     *
     * @param orderId   Order id
     * @param price     Order amount
     * @param payWays   Payment method
     * @param userId    User id
     */
    fun trackPaySuccess(
        orderId: String,
        price: Double?,
        payWays: String?,
        userId: String?
    ) {
        DataTrack.eventOrderPay(orderId, price, payWays ?: "", userId ?: "")
    }

    fun trackViewCart(goods: List<GoodsData>) {
        DataTrack.eventViewCart(goods)
    }

}
