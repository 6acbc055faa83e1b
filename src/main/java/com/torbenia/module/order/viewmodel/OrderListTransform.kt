/*
 * Suspend block that maps each order of a loaded page to an OrderItemBean in the same order; a
 * null list gives an empty result.
 */
package com.torbenia.module.order.viewmodel

import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.model.order.list.OrderItemListData
import kotlinx.coroutines.CoroutineScope

internal class OrderListTransform(
    private val listData: OrderItemListData,
) : suspend (CoroutineScope) -> List<OrderItemBean> {

    override suspend fun invoke(p1: CoroutineScope): List<OrderItemBean> {
        val list = mutableListOf<OrderItemBean>()

        // Each order is passed to its own transformToUIData as the argument.
        listData.list.orEmpty().forEach { orderData ->
            list.add(
                orderData.transformToUIData(orderData)
            )
        }

        return list
    }
}
