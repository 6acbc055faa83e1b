/*
 * Carries an order's status text as a single immutable value.
 */
package com.torbenia.module.order.bean.details

import com.torbenia.module.common.bean.IPriority

/**
 * 状态
 */
data class StatusTextBean(
    val orderStatusText: String
) : IPriority {
    /**
     * Priority is always 2.
     */
    override val priority: Int
        get() = 2
}
