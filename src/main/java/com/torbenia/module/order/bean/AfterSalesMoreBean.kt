/*
 * Has no fields, only fixed priority 4; being a plain class, equality is by identity.
 */
package com.torbenia.module.order.bean

import com.torbenia.module.common.bean.IPriority

/// 订单底部操作区
class AfterSalesMoreBean: IPriority {
    override val priority = 4
}
