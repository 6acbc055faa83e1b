/*
 * Lists orders through one binder for OrderItemBean rows, which gets the listener so user actions
 * on each row come back through it.
 */
package com.torbenia.module.order.ui.adapter.list

import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.child.OrderItemChildBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.ui.adapter.list.order.MyOrdersItem

class MyOrdersAdapter(listener: AdapterListener) : BaseBinderAdapter() {

    init {
        addItemBinder(OrderItemBean::class.java, MyOrdersItem(listener))
    }

    /**
     * Six callbacks take the whole order; replyRefund takes one child item and clickTrack one
     * track entry.
     */
    interface AdapterListener {
        fun goToPay(data: OrderItemBean)
        fun copyOrderNo(data: OrderItemBean)
        fun confirmOrder(data: OrderItemBean)
        fun deleteOrder(data: OrderItemBean)
        fun checkTrack(data: OrderItemBean)
        fun replyRefund(data: OrderItemChildBean)
        fun buyAgain(data: OrderItemBean)
        fun clickTrack(data: OrderTrackChildItemBean)
    }

}
