/*
 * Return-approved state with code 11, whose label is resolved from resources each time.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class ReturnProductPass : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_return_through)

    /**
     * The details title delegates to orderStatusText, giving the same string.
     */
    override val orderDetailsTitle: String
        get() = orderStatusText

    override val orderStatus: Int
        get() = 11
}
