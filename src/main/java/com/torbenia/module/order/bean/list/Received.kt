/*
 * Received state with code 5. Its details title uses a separate resource from its list label, so
 * the two texts can differ.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class Received : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_received)

    override val orderDetailsTitle: String
        get() = getStringBy(R.string.text_order_status_transaction_complete)

    override val orderStatus: Int
        get() = 5
}
