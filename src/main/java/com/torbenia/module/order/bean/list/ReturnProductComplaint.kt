/*
 * Complaint state in the return flow with code 12, which is separate from TrackStatus codes.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class ReturnProductComplaint : OrderStatus()
{
    override val orderStatusText: String
        get() = getStringBy(R.string.text_order_status_appeal)

    /**
     * The details title mirrors the list label, so the two cannot diverge.
     */
    override val orderDetailsTitle: String
        get() = orderStatusText

    override val orderStatus: Int
        get() = 12
}
