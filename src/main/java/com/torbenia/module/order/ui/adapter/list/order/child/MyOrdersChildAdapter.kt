/*
 * Binds OrderItemChildBean rows for both the order list and order detail, with resourceType
 * choosing between them. convert fills the image, texts and price. The origin price shows only
 * when it is above the sale price, and the refund-status label shows only in ORDER_DETAIL for the
 * three statuses handled.
 */
package com.torbenia.module.order.ui.adapter.list.order.child

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.list.child.OrderItemChildBean
import com.torbenia.module.order.databinding.ItemMyOrdersChildBinding

/**
 * 订单商品列表 (订单列表、订单详情)
 */
class MyOrdersChildAdapter(private val resourceType: ResourceType = ResourceType.ORDER_LIST) :
    BaseBindingAdapter<OrderItemChildBean, ItemMyOrdersChildBinding>() {

    init {
        // Registers the refund-status label for child clicks, so the adapter's child-click
        // listener receives taps on it.
        addChildClickViewIds(R.id.tv_item_refund_status)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemMyOrdersChildBinding>, item: OrderItemChildBean) {
        with(holder.viewBinding) {
            ivItemUrl.load(item.itemUrl)
            tvItemName.text = item.itemName
            tvItemDesc.text = item.itemDesc
            tvItemSku.text = item.specDisplayName
            tvItemCount.text = item.itemCount
            tvItemPrice.setPrice(item.price)
            //原价高于售价时显示划线价
            if (item.originPrice > item.price) {
                // Equal prices count as no discount: with price 99, an originPrice of 99 hides the
                // label and 129 shows it.
                tvItemOrignPrice.visibility = View.VISIBLE
                tvItemOrignPrice.setPrice(item.originPrice)
            } else {
                tvItemOrignPrice.visibility = View.GONE
            }
            //订单详情: 申请退款 / 退款中 / 退款完成
            when (item.refundStatus) {
                RefundStatusType.APPLY_AVAILABLE_STATUS,
                RefundStatusType.APPLY_REFUND_STATUS,
                RefundStatusType.APPLY_COMPLETE_STATUS -> {
                    tvItemRefundStatus.text = item.refundStatus.text
                    // Visibility is set in every branch so a recycled row never keeps the label
                    // state of its previous item. In ORDER_LIST these statuses still hide it.
                    tvItemRefundStatus.visibility =
                        if (resourceType == ResourceType.ORDER_DETAIL) View.VISIBLE else View.GONE
                }
                else -> tvItemRefundStatus.visibility = View.GONE
            }
        }
    }
}
