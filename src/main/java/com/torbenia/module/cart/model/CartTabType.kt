/*
 * Integer codes for the two cart tabs, shopper and lab, which lint checks through IntDef.
 */
package com.torbenia.module.cart.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(CartTabType.HARM_SHOPPER_TYPE, CartTabType.HARM_LAB_TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class CartTabType {
    companion object {
        const val HARM_SHOPPER_TYPE = 0
        const val HARM_LAB_TYPE = 1
    }
}
