/*
 * Binds the order message row of the details screen: the paid amount, two nested lists of order
 * fields and an after-sale button whose label and action follow the refund status. Child adapters
 * are made once per row and refilled on each bind. On detach the upper list's adapter is cleared,
 * and on attach a row whose upper adapter is missing is bound again from the list data, so convert
 * must cope with both a fresh and a reused row.
 */
package com.torbenia.module.order.ui.adapter.details.message

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.RefundType
import com.torbenia.module.order.bean.details.OrderMessageBean
import com.torbenia.module.order.databinding.ItemOrderMessageBinding
import com.torbenia.module.order.model.order.details.RefundItemParams
import com.torbenia.module.order.ui.adapter.details.OrderDetailsAdapter
import com.torbenia.module.order.ui.adapter.details.message.child.OrderMessageChildAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class OrderMessageItem(private val listener: OrderDetailsAdapter.OrderDetailsListener) :
    BaseBindingItem<OrderMessageBean, ItemOrderMessageBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemOrderMessageBinding>,
        data: OrderMessageBean
    ) {
        holder.viewBinding.run {
            tvPayPrice.setPrice(data.settlementPrice)
            // Only build an adapter when none is set; later binds just swap its contents with
            // setList.
            if (null == recycleView.adapter) {
                val mAdapter by lazy { OrderMessageChildAdapter(listener) }
                recycleView.adapter = mAdapter
            }
            (recycleView.adapter as? OrderMessageChildAdapter)?.setList(data.list.toMutableList())
            if (null == downRecycleView.adapter) {
                val mAdapter by lazy { OrderMessageChildAdapter(listener) }
                downRecycleView.adapter = mAdapter
            }
            (downRecycleView.adapter as? OrderMessageChildAdapter)?.setList(data.downlist.toMutableList())
            // Unknown and refused statuses hide the button; every other status shows it, labelled
            // with the status text.
            if (data.refundStatusType == RefundStatusType.APPLY_UNKNOWN_STATUS
                || data.refundStatusType == RefundStatusType.APPLY_REFUSE_STATUS
            ) {
                tvApplyAfterSales.letGone()
            } else {
                tvApplyAfterSales.text = data.refundStatusType.text
                tvApplyAfterSales.setOnClickListener {
                    val list = arrayListOf<RefundItemParams>()
                    // A null orderDetailId is sent as an empty string.
                    data.itemList.forEach { b ->
                        list.add(
                            RefundItemParams(
                                b.orderDetailId ?: "",
                                b.num
                            )
                        )
                    }
                    // Available starts a new application with the chosen items; refund or complete
                    // status opens the existing one by afterSaleNo; any other shown status only
                    // records the click.
                    if (data.refundStatusType == RefundStatusType.APPLY_AVAILABLE_STATUS) {
                        listener.goToReplyRefund(list, RefundType.REFUND_COST)
                    } else if (data.refundStatusType == RefundStatusType.APPLY_REFUND_STATUS || data.refundStatusType == RefundStatusType.APPLY_COMPLETE_STATUS) {
                        listener.goToReplyRefund(null, RefundType.REFUND_COST, data.afterSaleNo)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tvApplyAfterSales.letVisible()
            }
        }
    }

    // a row that the list takes back from its cache isn't bound again: it gets back the list that it lost when it left
    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<ItemOrderMessageBinding>) {
        super.onViewAttachedToWindow(holder)
        // The adapter is null only after a detach cleared it; a position outside the data, or a
        // row of another type, binds nothing.
        if (holder.viewBinding.recycleView.adapter == null) (data.getOrNull(holder.layoutPosition) as? OrderMessageBean)?.let { convert(holder, it) }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder<ItemOrderMessageBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.viewBinding.recycleView.adapter = null
    }
}
