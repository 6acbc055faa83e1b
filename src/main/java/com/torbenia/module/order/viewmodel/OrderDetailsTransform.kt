/*
 * Suspend block that turns loaded order details into a list of IPriority UI items by calling
 * transformToUIData on them; the scope goes unused.
 */
package com.torbenia.module.order.viewmodel

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.model.order.details.OrderDetailsData

import kotlinx.coroutines.CoroutineScope

internal class OrderDetailsTransform(
    private val data: OrderDetailsData,
) : suspend (CoroutineScope) -> List<IPriority> {

    override suspend fun invoke(scope: CoroutineScope): List<IPriority> =
        data.transformToUIData()
}
