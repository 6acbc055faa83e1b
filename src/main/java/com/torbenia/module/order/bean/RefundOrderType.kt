package com.torbenia.module.order.bean

/**
 * Maps integer codes to a whole-order or a partial refund, with display text.
 */
enum class RefundOrderType(var type: Int, val text: String) {
  REFUND_ORDER_ALL(0, "整单退"),
  REFUND_ORDER_LESS(1, "部分退");

  companion object {
    /**
     * Any code other than 1, including null, yields REFUND_ORDER_ALL.
     */
    fun of(type: Int?): RefundOrderType {
      return when (type) {
        1 -> REFUND_ORDER_LESS
        else -> REFUND_ORDER_ALL
      }
    }
  }
}
