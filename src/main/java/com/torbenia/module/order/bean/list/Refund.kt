/*
 * Refund state with code 8. The list label and details title are separate resources, each resolved
 * again whenever it is read.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class Refund : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_refunded)

    override val orderDetailsTitle: String
        get() = getStringBy(R.string.text_order_status_transaction_failed)

    override val orderStatus: Int
        get() = 8
}
