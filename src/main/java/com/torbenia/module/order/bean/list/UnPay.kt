/*
 * Order status code 1, with orderStatusText and orderDetailsTitle read from two different string
 * resources on each access.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class UnPay : OrderStatus() {

    override val orderStatus: Int
        get() = 1

    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_no_pay)

    override val orderDetailsTitle: String
        get() = getStringBy(R.string.text_order_status_waiting_payment)
}
