/*
 * Maps promotion kinds to a numeric type code, a display alias and a role label.
 */
package com.torbenia.module.common.bean

enum class ActivityType(val alias: String, val type: Int,val role:String) {
    COUPON_EXCHANGE("兑换券", 10,"兑换券"),
    LIMITED_DIRECT_DESCENT("限时直降", 20,"限时直降"),
    LIMITED_DISCOUNT("限时折扣", 30,"限时折扣"),
    FULL_NUMBER_EXCHANGE("换购", 40,"满件数换购"),
    FULL_AMOUNT_EXCHANGE("换购", 45,"满金额换购"),
    FULL_GIFT("满赠", 50,"满赠"),
    COUPON_REDUCTION("满减券", 60,"满减券"),
    COUPON_DISCOUNT("折扣券", 70,"折扣券");

    companion object {
        /**
         * Returns the alias of the first entry with a matching type; null or unknown codes give
         * "", and codes 40 and 45 both give the same alias.
         */
        fun aliasByType(type: Int?): String {
            return type?.let { int ->
                values().find { it.type == int }?.let {
                    it.alias
                }
            } ?: ""
        } }
}
