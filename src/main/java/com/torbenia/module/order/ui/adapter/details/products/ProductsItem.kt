/*
 * Binds one order-details row that shows an order's products: a label picked from the first
 * product's oversea flag, and a nested list driven by MyOrdersChildAdapter. The nested adapter is
 * built only when the recycler has none. Its click handlers send refund requests to the
 * OrderDetailsListener or open the product page through Router. Detaching the row drops that
 * adapter, and attaching a row without one runs the bind again, so building the adapter at bind
 * time and clearing it on detach must stay paired.
 */
package com.torbenia.module.order.ui.adapter.details.products

import androidx.core.os.bundleOf
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.RefundType
import com.torbenia.module.order.bean.details.ProductsBean
import com.torbenia.module.order.databinding.ItemProductsBinding
import com.torbenia.module.order.model.order.details.RefundItemParams
import com.torbenia.module.order.ui.adapter.details.OrderDetailsAdapter
import com.torbenia.module.order.ui.adapter.list.order.child.MyOrdersChildAdapter
import com.torbenia.module.order.ui.adapter.list.order.child.ResourceType

/**
 * listener is optional, and every refund call goes through ?., so with no listener a tap on the
 * refund status does nothing.
 */
class ProductsItem(var listener: OrderDetailsAdapter.OrderDetailsListener? = null) :
    BaseBindingItem<ProductsBean, ItemProductsBinding>() {
    override fun convert(holder: BaseBindingViewHolder<ItemProductsBinding>, data: ProductsBean) {
        with(holder.viewBinding) {

            //标签显示
            if (!data.list.isNullOrEmpty()) {
                overseaTv.letVisible()
                // Only the first product decides the label for the whole row: the text_shop_lab
                // string when list[0].oversea is true, text_shop_tab otherwise.
                if (data.list[0].oversea) {
                    overseaTv.text = getStringBy(R.string.text_shop_lab)
                } else {
                    overseaTv.text = getStringBy(R.string.text_shop_tab)
                }
            } else {
                overseaTv.letGone()
            }

            // The adapter and its listeners are set up once per attachment, and later binds of the
            // same view go straight to setList. The listeners read mAdapter.data at tap time, so
            // they act on whichever list was set last.
            if (recycleView.adapter == null) {
                val mAdapter by lazy {
                    MyOrdersChildAdapter(ResourceType.ORDER_DETAIL)

                }
                mAdapter.apply {
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.tv_item_refund_status) {
                            // Example: a tapped product with APPLY_AVAILABLE_STATUS, a null
                            // orderDetailId and num 2 yields one RefundItemParams("", 2) and an
                            // empty after-sale number. Statuses other than the three listed are
                            // ignored.
                            when (mAdapter.data[position].refundStatus) {
                                RefundStatusType.APPLY_AVAILABLE_STATUS -> {
                                    val itemList = arrayListOf<RefundItemParams>()
                                    itemList.add(
                                        RefundItemParams(
                                            mAdapter.data[position].orderDetailId.orEmpty(),
                                            mAdapter.data[position].num
                                        )
                                    )
                                    this@ProductsItem.listener?.goToReplyRefund(itemList, RefundType.REFUND_ALL, "")
                                }
                                // For a refund already applied for or completed, no item list is
                                // sent; the product's afterSaleNo points at the existing
                                // after-sale record instead.
                                RefundStatusType.APPLY_REFUND_STATUS,
                                RefundStatusType.APPLY_COMPLETE_STATUS -> {
                                    this@ProductsItem.listener?.goToReplyRefund(
                                        null,
                                        RefundType.REFUND_ALL,
                                        mAdapter.data[position].afterSaleNo
                                    )
                                }
                                else -> {}
                            }
                        }
                    }


                }
                mAdapter.setOnItemClickListener { _, _, position ->
                    mAdapter.data.getOrNull(position)
                        ?.also {
                            if (!it.isFlips) {
                                Router.find(
                                    "/product/page/details",
                                    bundleOf(
                                        "spuId" to it.spuId,
                                        "skuId" to it.skuId
                                    )
                                )
                            }
                        }
                }
                recycleView.adapter = mAdapter
            }
            (recycleView.adapter as? MyOrdersChildAdapter)?.setList(data.list.toMutableList())
        }
    }


    // a row that the list takes back from its cache isn't bound again: it gets back the list that it lost when it left
    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<ItemProductsBinding>) {
        super.onViewAttachedToWindow(holder)
        if (holder.viewBinding.recycleView.adapter == null) (data.getOrNull(holder.layoutPosition) as? ProductsBean)?.let { convert(holder, it) }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder<ItemProductsBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Clearing the adapter here is what makes the null checks in convert and
        // onViewAttachedToWindow true again, so the next attach builds a fresh adapter.
        holder.viewBinding.recycleView.adapter = null

    }
}
