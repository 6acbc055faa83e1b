/*
 * Runtime-retained annotation whose companion holds three distinct int codes, 0 to 2, for cart
 * goods kinds.
 */
package com.torbenia.module.cart.model

/**
 * 购物车商品种类
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CartGoodsType {
    companion object {
        const val CART_GOODS_CHOOSE = 0
        const val CART_GOODS_REDUCE = 1
        const val CART_GOODS_GIFT = 2
    }
}
