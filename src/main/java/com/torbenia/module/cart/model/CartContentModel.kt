/*
 * Bundles cart items, a mutable list of invalid items, and an optional summary.
 */
package com.torbenia.module.cart.model

data class CartContentModel (
       var content : List<CartModel> = emptyList(),
        var invalidContent : MutableList<CartInvalidModel> = mutableListOf(),
        var summary: Summary? = null
)
