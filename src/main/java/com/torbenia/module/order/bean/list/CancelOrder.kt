/*
 * Cancelled-order state with status code 15; both the list label and the details title are
 * resource strings looked up again on every read, since these getters have no backing field.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class CancelOrder : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_order_cancel)

    override val orderDetailsTitle: String
        get() = getStringBy(R.string.text_order_status_trading_closed)

    override val orderStatus: Int
        get() = 15
}
