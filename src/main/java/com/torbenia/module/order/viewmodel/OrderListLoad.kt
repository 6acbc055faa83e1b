/*
 * Suspend block that requests one page of the order list for a status group from
 * OrderRepo.getOrderList.
 */
package com.torbenia.module.order.viewmodel

import com.torbenia.module.order.model.OrderRepo
import com.torbenia.module.order.model.order.list.OrderItemListData
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class OrderListLoad(
    private val status: Int,
    private val page: Int,
    private val viewModel: MyOrdersViewModel,
) : suspend (CoroutineScope) -> OrderItemListData {

    /**
     * The page size is read from the view model at call time. For example, status 2, page 1 and an
     * mPageSize of 10 send {"orderStatusGroup":2,"pageIndex":1,"pageSize":10}.
     */
    override suspend fun invoke(p1: CoroutineScope): OrderItemListData = OrderRepo.getOrderList(
        JSONObject().apply {
            put("orderStatusGroup", status)
            put("pageIndex", page)
            put("pageSize", viewModel.mPageSize)
        }
    )
}
