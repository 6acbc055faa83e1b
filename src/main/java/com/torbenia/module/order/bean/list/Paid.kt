package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class Paid : OrderStatus()
{
    override val orderStatusText: String
        get() = R.string.text_order_status_pay.getStringBy()

    override val orderDetailsTitle: String
        get() = R.string.text_order_status_shipping_soon.getStringBy()

    override val orderStatus: Int
        get() = 2
}
