/*
 * Suspend action, callable with operator syntax, that opens the customer service page from the
 * refund application screen with the entry tag "refundApplication".
 */
package com.torbenia.module.order.ui.activity

import com.torbenia.module.common.router.manager.CustomProviderManager

internal class OpenRefundApplicationCustomerService(
    private val activity: RefundApplicationActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        CustomProviderManager.goCustomerPage(activity, "refundApplication")
    }
}
