/*
 * Error handler for SKU updates whose body is empty, so errors cause no toast or state change.
 */
package com.torbenia.module.cart.viewmodel

internal object IgnoredSkuUpdateError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 错误被忽略
    }
}
