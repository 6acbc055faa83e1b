/*
 * Integer codes that tell valid cart entries from invalid ones. The IntDef annotation lets lint
 * restrict annotated Int values to these two.
 */
package com.torbenia.module.cart.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    CartListType.HARM_VALID_TYPE,
    CartListType.HARM_INVALID_TYPE,
)
@Retention(AnnotationRetention.RUNTIME)
annotation class CartListType {
    companion object {
        const val HARM_VALID_TYPE = 0//有效的
        const val HARM_INVALID_TYPE = 1//失效的
    }
}
