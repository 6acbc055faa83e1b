/*
 * Wraps an order's item list as one value, empty when none is passed.
 */
package com.torbenia.module.order.bean.details

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.bean.list.child.OrderItemChildBean

data class ProductsBean(val list: List<OrderItemChildBean> = emptyList()) : IPriority {
    /**
     * Fixed priority 5, between the address bean's 4 and the order message bean's 6.
     */
    override val priority: Int
        get() = 5
}
