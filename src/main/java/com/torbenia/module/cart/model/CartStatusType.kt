/*
 * Integer codes for two cart status modes, order and delete, which lint checks on annotated Int
 * values through IntDef.
 */
package com.torbenia.module.cart.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(CartStatusType.HARM_ORDER_TYPE, CartStatusType.HARM_DELETE_TYPE,)
@Retention(AnnotationRetention.RUNTIME)
annotation class CartStatusType {
    companion object {
        const val HARM_ORDER_TYPE = 0
        const val HARM_DELETE_TYPE = 1
    }
}
