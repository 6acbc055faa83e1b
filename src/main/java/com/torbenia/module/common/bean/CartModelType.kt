/*
 * Int constants for cart campaign types: -1 means unknown and 0 an ordinary item, and the codes
 * from 10 to 70 are the same numbers that ActivityType.type uses.
 */
package com.torbenia.module.common.bean

import androidx.annotation.IntDef

@IntDef(
    value = [
        CartModelType.CAMPAIGN_UNKNOWN_TYPE,
        CartModelType.CAMPAIGN_ORIGIN_TYPE,
        CartModelType.CAMPAIGN_COUPON_EXCHANGE_TYPE,
        CartModelType.CAMPAIGN_TIME_REDUCE_TYPE,
        CartModelType.CAMPAIGN_TIME_OFF_TYPE,
        CartModelType.CAMPAIGN_NUMBER_EXCHANGE_TYPE,
        CartModelType.CAMPAIGN_GIFT_TYPE,
        CartModelType.CAMPAIGN_COUPON_REDUCE_TYPE,
        CartModelType.CAMPAIGN_COUPON_OFF_TYPE,
        CartModelType.CAMPAIGN_EXCHANGE_TYPE,
    ]
)
/**
 * RUNTIME retention keeps this annotation in compiled classes where reflection can read it, unlike
 * the source-only retention of BottomTabType.
 */
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class CartModelType {
    companion object {
        const val CAMPAIGN_UNKNOWN_TYPE = -1
        const val CAMPAIGN_ORIGIN_TYPE = 0
        const val CAMPAIGN_COUPON_EXCHANGE_TYPE = 10
        const val CAMPAIGN_TIME_REDUCE_TYPE = 20
        const val CAMPAIGN_TIME_OFF_TYPE = 30
        const val CAMPAIGN_EXCHANGE_TYPE = 40
        const val CAMPAIGN_NUMBER_EXCHANGE_TYPE = 45
        const val CAMPAIGN_GIFT_TYPE = 50
        const val CAMPAIGN_COUPON_REDUCE_TYPE = 60
        const val CAMPAIGN_COUPON_OFF_TYPE = 70
    }
}
