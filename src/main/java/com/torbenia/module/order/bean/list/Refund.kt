package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class Refund : OrderStatus()
{
    override val orderStatusText: String
        get() = R.string.text_order_status_refunded.getStringBy()

    override val orderDetailsTitle: String
        get() = R.string.text_order_status_transaction_failed.getStringBy()

    override val orderStatus: Int
        get() = 8
}
