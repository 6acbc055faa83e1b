package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class Received : OrderStatus()
{
    override val orderStatusText: String
        get() = R.string.text_order_status_received.getStringBy()

    override val orderDetailsTitle: String
        get() = R.string.text_order_status_transaction_complete.getStringBy()

    override val orderStatus: Int
        get() = 5
}
