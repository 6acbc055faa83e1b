/*
 * Holds an after-sales name and address, with fixed priority 1.
 */
package com.torbenia.module.order.bean

import com.torbenia.module.common.bean.IPriority

/// 售后地址模型
data class AfterSalesAddressBean(
    val name: String,
    val address: String
): IPriority {
    override val priority = 1
}
