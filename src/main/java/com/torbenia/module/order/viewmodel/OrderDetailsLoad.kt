/*
 * Suspend block that loads one order's details. Each call builds a fresh {"orderId": id} JSON body
 * and returns what OrderRepo.getOrderDetails gives back for it.
 */
package com.torbenia.module.order.viewmodel

import com.torbenia.module.order.model.OrderRepo
import com.torbenia.module.order.model.order.details.OrderDetailsData

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

internal class OrderDetailsLoad(
    private val orderId: String,
) : suspend (CoroutineScope) -> OrderDetailsData {

    override suspend fun invoke(scope: CoroutineScope): OrderDetailsData {
        val params = JSONObject()
        params.put("orderId", orderId)
        return OrderRepo.getOrderDetails(params)
    }
}
