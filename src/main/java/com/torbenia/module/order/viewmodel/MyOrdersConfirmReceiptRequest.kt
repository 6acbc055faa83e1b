/*
 * Suspend block for withContext that sends the given JSON body to OrderRepo.confirmReceipt and
 * returns its result. The scope is unused, and any error reaches the caller.
 */
package com.torbenia.module.order.viewmodel

import com.torbenia.module.order.model.OrderRepo
import com.torbenia.module.order.model.order.details.ConfirmReceiptData
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class MyOrdersConfirmReceiptRequest(
    private val jsonObject: JSONObject
) : suspend (CoroutineScope) -> ConfirmReceiptData {

    override suspend fun invoke(scope: CoroutineScope): ConfirmReceiptData {
        return OrderRepo.confirmReceipt(jsonObject)
    }
}
