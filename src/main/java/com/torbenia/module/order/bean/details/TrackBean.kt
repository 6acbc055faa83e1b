/*
 * Wraps exactly one track entry as an immutable value.
 */
package com.torbenia.module.order.bean.details

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.bean.list.child.OrderTrackChildBean

data class TrackBean(
    val track: OrderTrackChildBean
) : IPriority {
    /**
     * Returns the constant 3, which sits between the status bean and the address bean.
     */
    override val priority: Int
        get() = 3
}
