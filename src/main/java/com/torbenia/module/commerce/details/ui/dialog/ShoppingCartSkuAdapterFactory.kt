package com.torbenia.module.commerce.details.ui.dialog

import com.torbenia.module.commerce.details.ui.adapter.cart.ShoppingCartSkuAdapter

/**
 * Creates a new ShoppingCartSkuAdapter instance on each call.
 */
internal object ShoppingCartSkuAdapterFactory : () -> ShoppingCartSkuAdapter {
    /**
     * A fresh adapter per call means no list inherits another's data.
     */
    override fun invoke(): ShoppingCartSkuAdapter = ShoppingCartSkuAdapter()
}
