package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class WaitReceive : OrderStatus() {

    override fun getOrderStatus(): Int = 4

    override fun getOrderStatusText(): String = getStringBy(R.string.text_order_status_to_be_received)

    override fun getOrderDetailsTitle(): String = getStringBy(R.string.text_order_status_shipped)
}
