package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class ReturnProductReject : OrderStatus()
{
    override val orderStatusText: String
        get() = R.string.text_order_status_return_rejection.getStringBy()

    override val orderDetailsTitle: String
        get() = orderStatusText

    override val orderStatus: Int
        get() = 10
}
