/*
 * Holds one spec value's id and display name, defaulting to empty strings and false.
 */
package com.torbenia.module.commerce.details.bean.cart

data class ShoppingCartChildBean(
    val specValueId: String = "",
    val valueName: String = "",
    val noGoods: Boolean = false //是否支持无货下单
)
