/*
 * Int codes for a coupon's scopeType, which expandName matches; @IntDef lets lint flag other ints
 * on annotated values.
 */
package com.torbenia.module.common.bean.coupon

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    CouponScope.SCOPE_ALL,
    CouponScope.SCOPE_SPU,
    CouponScope.SCOPE_SKU
)
@Retention(value = AnnotationRetention.RUNTIME)
annotation class CouponScope {
    companion object {
        const val SCOPE_ALL = 1
        const val SCOPE_SPU = 2
        const val SCOPE_SKU = 3
    }
}
