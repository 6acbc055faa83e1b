package com.torbenia.module.commerce.details.ui.dialog

import com.torbenia.module.commerce.details.ui.adapter.cart.ShoppingCartAdapter

/**
 * Creates a new ShoppingCartAdapter instance on each call.
 */
internal object ShoppingCartAdapterFactory : () -> ShoppingCartAdapter {
    /**
     * A fresh adapter per call means no list inherits another's data.
     */
    override fun invoke(): ShoppingCartAdapter = ShoppingCartAdapter()
}
