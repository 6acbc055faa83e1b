/*
 * Suspend action that opens the customer service page from the order details screen, passing
 * "orderDetails" as the entry tag.
 */
package com.torbenia.module.order.ui.activity

import com.torbenia.module.common.router.manager.CustomProviderManager

internal class OpenOrderDetailsCustomerService(
    private val activity: OrderDetailsActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        CustomProviderManager.goCustomerPage(activity, "orderDetails")
    }
}
