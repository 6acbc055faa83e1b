/*
 * Carries the order payment end time, which stays mutable after construction.
 */
package com.torbenia.module.order.bean.details

import com.torbenia.module.common.bean.IPriority

data class CountDownBean(
    var orderPayEndTime: Long,
) : IPriority {
    /**
     * Priority is the constant 1, the smallest among these beans.
     */
    override val priority: Int
        get() = 1
}
