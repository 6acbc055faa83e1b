/*
 * Return-request state with code 9, whose label is read from resources on each access.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class ReturnProduct : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_return_request)

    /**
     * The details title delegates to the list label, so both always show one text.
     */
    override val orderDetailsTitle: String
        get() = orderStatusText

    override val orderStatus: Int
        get() = 9
}
