/*
 * Restricts annotated Int values to the three promotion tag constants below; IntDef is checked by
 * Android lint, not enforced at runtime.
 */
package com.torbenia.module.order.bean.resp

import androidx.annotation.IntDef

@IntDef(
    PromotionTag.NORMAl,
    PromotionTag.EXCHANGE,
    PromotionTag.GIVEAWAY
)
annotation class PromotionTag {
    companion object {
        /**
         * 普通订单
         */
        const val NORMAl = 0

        /**
         * 兑换赠送
         */
        const val EXCHANGE = 1

        /**
         * 赠送
         */
        const val GIVEAWAY = 2
    }
}
