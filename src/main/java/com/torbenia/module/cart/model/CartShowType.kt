/*
 * Codes that choose which goods a cart query covers: local only, lab only, or both. Unlike the
 * sibling code sets, they start at 1, not 0.
 */
package com.torbenia.module.cart.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(CartShowType.CART_LOCAL_TYPE, CartShowType.CART_LAB_TYPE, CartShowType.CART_ALL_TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class CartShowType {
    companion object {
        const val CART_LOCAL_TYPE = 1//仅查询本地商品
        const val CART_LAB_TYPE = 2//仅查询lab商品
        const val CART_ALL_TYPE = 3//查询本地商品和lab商品
    }
}
