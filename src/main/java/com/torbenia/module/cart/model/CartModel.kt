/*
 * Wraps the cart's list of CartItemModel groups, which is empty when none is supplied.
 */
package com.torbenia.module.cart.model

data class CartModel(
    var skuCartList: List<CartItemModel> = listOf(),
)
