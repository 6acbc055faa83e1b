package com.torbenia.module.cart.viewmodel

internal object CartViewModelRequestUpdateSkuInfoClosure3 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 错误被忽略
    }
}
