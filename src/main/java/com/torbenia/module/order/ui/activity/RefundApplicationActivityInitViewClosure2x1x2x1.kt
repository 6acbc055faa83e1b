package com.torbenia.module.order.ui.activity

import com.torbenia.module.common.router.manager.CustomProviderManager

internal class RefundApplicationActivityInitViewClosure2x1x2x1(
    private val activity: RefundApplicationActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        CustomProviderManager.goCustomerPage(activity, "refundApplication")
    }
}
