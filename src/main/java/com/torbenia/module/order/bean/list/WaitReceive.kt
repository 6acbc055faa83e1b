/*
 * Order status code 4, with orderStatusText and orderDetailsTitle drawn from two distinct string
 * resources, so the two texts can differ.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class WaitReceive : OrderStatus() {

    override val orderStatus: Int
        get() = 4

    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_to_be_received)

    override val orderDetailsTitle: String
        get() = getStringBy(R.string.text_order_status_shipped)
}
