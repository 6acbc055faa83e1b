/*
 * Paid state with code 2. The list label and the details title come from different string
 * resources, fetched on each access.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class Paid : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_pay)

    override val orderDetailsTitle: String
        get() = getStringBy(R.string.text_order_status_shipping_soon)

    override val orderStatus: Int
        get() = 2
}
