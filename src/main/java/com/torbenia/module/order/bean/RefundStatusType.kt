/*
 * Maps integer refund-application codes to status constants that carry display text.
 */
package com.torbenia.module.order.bean

enum class RefundStatusType(val type: Int, val text: String) {
  APPLY_UNKNOWN_STATUS(-1, ""),
  APPLY_REFUSE_STATUS(0, "不可申请"),
  APPLY_AVAILABLE_STATUS(1, "申请退款"),
  APPLY_REFUND_STATUS(2, "退款中"),
  APPLY_COMPLETE_STATUS(3, "退款完成");

  companion object {

    /**
     * Null maps to APPLY_REFUSE_STATUS, while any number outside 0 to 3, such as 7, maps to
     * APPLY_UNKNOWN_STATUS, the only constant with empty text.
     */
    fun of(type: Int?): RefundStatusType {
      return when (type) {
        0 -> APPLY_REFUSE_STATUS
        1 -> APPLY_AVAILABLE_STATUS
        2 -> APPLY_REFUND_STATUS
        3 -> APPLY_COMPLETE_STATUS
        null -> APPLY_REFUSE_STATUS
        else -> APPLY_UNKNOWN_STATUS
      }
    }
  }
}
