/*
 * Drives the order details screen: each bean class is tied to one row binder, and setData puts the
 * given rows in priority order before handing them over. Binders that report taps share the one
 * OrderDetailsListener passed in, so its owner handles countdown end, copying, track taps,
 * after-sale and refund navigation for every row.
 */
package com.torbenia.module.order.ui.adapter.details

import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.bean.RefundType
import com.torbenia.module.order.bean.details.AddressBean
import com.torbenia.module.order.bean.details.CountDownBean
import com.torbenia.module.order.bean.details.OrderMessageBean
import com.torbenia.module.order.bean.details.ProductsBean
import com.torbenia.module.order.bean.details.StatusTextBean
import com.torbenia.module.order.bean.details.TrackBean
import com.torbenia.module.order.bean.details.child.OrderMessageChildBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.model.order.details.RefundItemParams
import com.torbenia.module.order.ui.adapter.details.address.AddressItem
import com.torbenia.module.order.ui.adapter.details.message.OrderMessageItem
import com.torbenia.module.order.ui.adapter.details.products.ProductsItem
import com.torbenia.module.order.ui.adapter.details.status.StatusTextItem
import com.torbenia.module.order.ui.adapter.details.time.CountDownItem
import com.torbenia.module.order.ui.adapter.details.track.TrackItem

class OrderDetailsAdapter(listener: OrderDetailsListener) :
    BaseBinderAdapter() {

    /**
     * Each element's class picks its binder, so a row must be one of these six bean classes to be
     * shown.
     */
    init {
        addItemBinder(CountDownBean::class.java, CountDownItem(listener))
        addItemBinder(StatusTextBean::class.java, StatusTextItem())
        addItemBinder(TrackBean::class.java, TrackItem(listener))
        addItemBinder(AddressBean::class.java, AddressItem())
        addItemBinder(ProductsBean::class.java, ProductsItem(listener))
        addItemBinder(OrderMessageBean::class.java, OrderMessageItem(listener))
    }

    interface OrderDetailsListener {
        fun onCountDownFinish()

        // 复制订单号
        fun copyOrderNo(data: OrderMessageChildBean)

        //点击物流信息
        fun onReviewTractMessage(data: TrackBean)

        // 申请售后
        fun applyAfterSales(data: OrderMessageBean)

        // 点击物流信息
        fun clickTrack(data: OrderTrackChildItemBean)

        // 跳转填写申请
        fun goToReplyRefund(
            params: ArrayList<RefundItemParams>? = null,
            refundType: RefundType,
            afterSaleNo: String = "",
        )
    }

    fun setData(data: List<IPriority>) {
        // Lowest priority comes first, and sortedBy is stable, so rows of equal priority keep
        // their given order: priorities 3, 1, 2 come out as 1, 2, 3.
        val sortedData = data.sortedBy {
            it.priority
        }
        // Replaces the whole list with a fresh mutable copy rather than merging into the old one.
        setNewInstance(sortedData.toMutableList())
    }
}
