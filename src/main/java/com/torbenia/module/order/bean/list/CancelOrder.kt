package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class CancelOrder : OrderStatus()
{
    override val orderStatusText: String
        get() = R.string.text_order_status_order_cancel.getStringBy()

    override val orderDetailsTitle: String
        get() = R.string.text_order_status_trading_closed.getStringBy()

    override val orderStatus: Int
        get() = 15
}
