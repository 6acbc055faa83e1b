/*
 * Groups an order's items, after-sales flag, settlement price, commodity, refund state and two
 * lists of message rows into one value. The refund status type and after-sale number are vars, so
 * both can change after construction.
 */
package com.torbenia.module.order.bean.details

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.bean.customer.Commodity
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.details.child.OrderMessageChildBean
import com.torbenia.module.order.bean.list.child.OrderItemChildBean

/**
 * All three lists default to empty and the after-sale number defaults to an empty string, so
 * callers may omit them.
 */
data class OrderMessageBean(
    val itemList: List<OrderItemChildBean> = emptyList(),
    val showAfterSales: Boolean,
    val settlementPrice: String,
    val list: List<OrderMessageChildBean> = emptyList(),
    val commodity: Commodity,
    var refundStatusType: RefundStatusType,
    var afterSaleNo: String = "",
    val downlist: List<OrderMessageChildBean> = emptyList(),
) : IPriority {
    /**
     * Returns 6, the largest fixed priority among these beans.
     */
    override val priority: Int
        get() = 6
}
