/*
 * Return-rejected state with code 10, whose label is resolved from resources each time.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class ReturnProductReject : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_return_rejection)

    /**
     * The details title delegates to the list label, so both show identical text.
     */
    override val orderDetailsTitle: String
        get() = orderStatusText

    override val orderStatus: Int
        get() = 10
}
