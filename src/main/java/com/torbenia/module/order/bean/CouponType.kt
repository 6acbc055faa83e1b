package com.torbenia.module.order.bean

/**
 * Maps integer coupon codes to enum constants that carry display text.
 */
enum class CouponType(var type: Int, val text: String) {
  COUPON_NORMAL(0, "不参加活动"),
  COUPON_EXCHANGE(1, "换购"),
  COUPON_FREE(2, "满赠");

  companion object {
    /**
     * Unknown codes and null both fall back to COUPON_NORMAL, so of(5) gives COUPON_NORMAL.
     */
    fun of(type: Int?): CouponType {
      return when (type) {
        1 -> COUPON_EXCHANGE
        2 -> COUPON_FREE
        else -> COUPON_NORMAL
      }
    }
  }
}
