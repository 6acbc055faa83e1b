/*
 * Request body pairing a source and a target product id with a quantity.
 */
package com.torbenia.module.cart.model

data class SkuUpdateRequest(
    var from: ProductId? = ProductId(),
    var to: ProductId? = ProductId(),
    var quantity: Int = 0
)
