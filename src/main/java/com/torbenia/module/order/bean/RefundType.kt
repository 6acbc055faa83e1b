package com.torbenia.module.order.bean

/**
 * 退款类型
 * @property type Int
 * @property text String
 */
enum class RefundType(var type: Int, val text: String) {
    REFUND_COST(1, "退款"), REFUND_ALL(2, "退货");

    companion object {
        fun of(type: Int?) = when (type) {
            1 -> REFUND_COST
            2 -> REFUND_ALL
            else -> REFUND_ALL
        }
    }
}
