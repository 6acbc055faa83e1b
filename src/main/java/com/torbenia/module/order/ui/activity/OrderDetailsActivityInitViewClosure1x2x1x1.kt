package com.torbenia.module.order.ui.activity

import com.torbenia.module.common.router.manager.CustomProviderManager

internal class OrderDetailsActivityInitViewClosure1x2x1x1(
    private val activity: OrderDetailsActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        CustomProviderManager.goCustomerPage(activity, "orderDetails")
    }
}
