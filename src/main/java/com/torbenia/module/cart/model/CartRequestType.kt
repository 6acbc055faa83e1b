/*
 * Integer codes for five kinds of cart request: fetching info, deleting, changing quantity, and
 * selecting one or several entries. IntDef lets lint check annotated Int values against them.
 */
package com.torbenia.module.cart.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    CartRequestType.TYPE_INFO,
    CartRequestType.TYPE_DELETE,
    CartRequestType.TYPE_UPDATE_QUANTITY,
    CartRequestType.TYPE_UPDATE_SELECT_SINGLE,
    CartRequestType.TYPE_UPDATE_SELECT_MULTI,
)
@Retention(AnnotationRetention.RUNTIME)
annotation class CartRequestType {
    companion object {
        const val TYPE_INFO = 0
        const val TYPE_DELETE = 1
        const val TYPE_UPDATE_QUANTITY = 2
        const val TYPE_UPDATE_SELECT_SINGLE = 3
        const val TYPE_UPDATE_SELECT_MULTI = 4
    }
}
