/*
 * Suspend action that opens the customer service page from the after-sales status screen with the
 * entry tag "afterSalesDetails". The coroutine scope it is passed goes unused.
 */
package com.torbenia.module.order.ui.activity

import com.torbenia.module.common.router.manager.CustomProviderManager
import kotlinx.coroutines.CoroutineScope

internal class OpenAfterSalesCustomerService(
    private val activity: OrderAfterSalesStatusActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CustomProviderManager.goCustomerPage(activity, "afterSalesDetails")
    }
}
