/*
 * Carries an after-sales shipment's number, carrier and code; last tracking status, time and
 * description default to empty strings.
 */
package com.torbenia.module.order.bean

import com.torbenia.module.common.bean.IPriority

/// 售后物流信息模型
data class AfterSalesExpressBean(
    val afterSaleNo: String,
    val expressNo: String,
    val express: String,
    val expressCode: String,
    val lastStatus: String = "",
    val lastTime: String = "",
    val lastDesc: String = ""
): IPriority {
    /**
     * Fixed at 2 for every instance.
     */
    override val priority = 2
}
