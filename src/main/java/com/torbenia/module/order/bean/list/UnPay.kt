package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class UnPay : OrderStatus() {

    override fun getOrderStatus(): Int = 1

    override fun getOrderStatusText(): String = getStringBy(R.string.text_order_status_no_pay)

    override fun getOrderDetailsTitle(): String = getStringBy(R.string.text_order_status_waiting_payment)
}
