/*
 * Drives a paged order list: onRefresh loads page 1 and replaces the list, and onLoadMore asks for
 * the next page and appends it. Both fetch and transform the data on the IO dispatcher, then
 * publish the rows through orderList and the refresh widget commands through smartStatusBean.
 * mPage is the state the two share: a successful refresh resets it to 1, and load-more advances it
 * only when a non-empty page arrives. The remaining methods turn actions on an order into
 * navigation (tracking web pages, checkout with the same products) or into a confirmation dialog
 * whose submit handler receives this view model and the order status.
 */
package com.torbenia.module.order.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.Product
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.SmartRefreshEnableLoadMore
import com.torbenia.module.order.bean.SmartRefreshLoadMoreFinish
import com.torbenia.module.order.bean.SmartRefreshRefreshFinish
import com.torbenia.module.order.bean.SmartRefreshStatus
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.extension.copyTextToClipboard
import com.torbenia.module.order.model.order.list.OrderItemListData
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyOrdersViewModel : CommonViewModel() {

    /**
     * Last page loaded; load-more requests mPage + 1.
     */
    private var mPage: Int = 1

    internal val mPageSize: Int = 20

    private val _orderList = MutableLiveData<List<IPriority>>()
    val orderList: LiveData<List<IPriority>> = _orderList

    /**
     * Each emission is a batch of commands for the refresh widget: whether load-more stays
     * enabled, and which finish (refresh or load-more) to signal.
     */
    private val _smartStatusBean = MutableLiveData<List<SmartRefreshStatus>>()
    val smartStatusBean: LiveData<List<SmartRefreshStatus>> = _smartStatusBean

    private suspend fun doGetOrderList(page: Int, status: Int): OrderItemListData {
        // OrderListLoad, built with the status, page and this view model, is the block run on the
        // IO dispatcher; any exception it throws reaches the caller's catch.
        return withContext(Dispatchers.IO, OrderListLoad(status, page, this))
    }

    private suspend fun doTransformData(data: OrderItemListData): List<IPriority> {
        // OrderListTransform turns the raw page into list rows, also on the IO dispatcher.
        return withContext(Dispatchers.IO, OrderListTransform(data))
    }

    fun copyOrderNo(context: Context, item: OrderItemBean) {
        context.copyTextToClipboard(item.orderNo)
    }

    fun navigateTrack(data: OrderItemBean) {
        // Only the first track message is read; an empty list yields an empty order id.
        val orderId = data.track.trackMessageList.firstOrNull()?.orderId ?: ""
        // Multi-package orders open the package overview, which needs only the order id; otherwise
        // the first package's tracking number and carrier open its detail page.
        if (data.track.multiPackages) {
            navigateToLogisticsPackages(orderId)
        } else {
            val trackingNumber = data.track.trackMessageList.firstOrNull()?.trackingNumber ?: ""
            val carrierCode = data.track.trackMessageList.firstOrNull()?.carrierCode ?: ""
            navigateToLogisticsPackageDetails(orderId, trackingNumber, carrierCode)
        }
    }

    /**
     * Makes the same choice as navigateTrack, but reads the fields straight from the child row.
     */
    fun clickTrack(data: OrderTrackChildItemBean) {
        val orderId = data.orderId
        if (data.multiPackages) {
            navigateToLogisticsPackages(orderId)
        } else {
            navigateToLogisticsPackageDetails(orderId, data.trackingNumber, data.carrierCode)
        }
    }

    private fun navigateToLogisticsPackageDetails(orderId: String, trackingNumber: String, carrierCode: String) {
        // Opens the logistics URL built by AppConfig in the web view route.
        val url = AppConfig.getLogisticsUrl("1", orderId, trackingNumber, carrierCode)
        Router.find("/common/page/WbviewActivity", MyOrdersLogisticsDetailsExtras(url))
    }

    private fun navigateToLogisticsPackages(orderId: String) {
        val url = AtomicReference<String?>(AppConfig.getLogisticsPackagesUrl(orderId))
        Router.find("/common/page/WbviewActivity", MyOrdersLogisticsPackagesExtras(url))
    }

    fun buyAgain(item: OrderItemBean) {
        // Each order line becomes a Product carrying its quantity, price, spu id and sku id.
        val list = arrayListOf<Product>().apply {
            item.orderItemList.forEach {
                add(Product(it.num, it.price, it.spuId, it.skuId))
            }
        }
        // The request reaches checkout as a Serializable under the key check_order_params.
        val request = OrderConfirmRequest(null, false, list, 0)
        Router.find("/cart/page/CheckOrderActivity") {
            withSerializable("check_order_params", request)
        }
    }

    fun deleteOrder(supportFragmentManager: FragmentManager, orderStatus: Int, item: OrderItemBean) {
        val dialogFragment = CommonDialogFragment.newInstance(
            CommonDialogBean(
                getStringBy(R.string.text_order_delete_order),
                getStringBy(R.string.text_order_sure),
                getStringBy(R.string.text_order_cancel)
            )
        )
        // Submit gets the dialog, this view model, the order and the status, while cancel gets
        // only the dialog.
        dialogFragment.submit = MyOrdersDeleteOrderClick(dialogFragment, this, item, orderStatus)
        dialogFragment.cancel = MyOrdersDeleteOrderDismissClick(dialogFragment)
        dialogFragment.show(supportFragmentManager, "")
    }

    fun confirmOrder(supportFragmentManager: FragmentManager, orderStatus: Int, item: OrderItemBean) {
        val dialogFragment = CommonDialogFragment.newInstance(
            CommonDialogBean(
                getStringBy(R.string.text_order_confirm),
                getStringBy(R.string.text_order_sure),
                getStringBy(R.string.text_order_cancel)
            )
        )
        dialogFragment.submit = MyOrdersConfirmReceiptClick(dialogFragment, this, item, orderStatus)
        dialogFragment.cancel = MyOrdersConfirmReceiptDismissClick(dialogFragment)
        dialogFragment.show(supportFragmentManager, "")
    }

    fun onRefresh(orderStatus: Int) {
        // A null or empty list shows the full loading state; otherwise LOADING_NO_VIEW keeps the
        // existing rows visible.
        mLoadStatus.value = if ((_orderList.value?.size ?: 0) == 0) {
            LoadStatus.LOADING
        } else {
            LoadStatus.LOADING_NO_VIEW
        }
        viewModelScope.launch {
            try {
                val data = doGetOrderList(1, orderStatus)
                val list = doTransformData(data)
                // The page resets only after both fetch and transform succeed, so a failed refresh
                // keeps the old list and counter.
                mPage = 1
                _orderList.postValue(list)
                // Load-more is enabled only when pageFooter is false (not() gives true); true or
                // null disables it.
                _smartStatusBean.postValue(
                    listOf(
                        SmartRefreshEnableLoadMore(data.pageFooter?.not() ?: false),
                        SmartRefreshRefreshFinish
                    )
                )
            } catch (e: Exception) {
                // Falls back to a load-failed string when the exception has no message, and
                // disables load-more.
                toast(e.message ?: getStringBy(R.string.text_order_load_failed))
                _smartStatusBean.postValue(
                    listOf(
                        SmartRefreshEnableLoadMore(false),
                        SmartRefreshRefreshFinish
                    )
                )
            }
            // Runs after try/catch on both paths; viewModelScope runs on the main thread, so
            // setting value directly is allowed here.
            mLoadStatus.value = LoadStatus.UNDO
        }
    }

    fun onLoadMore(orderStatus: Int) {
        viewModelScope.launch {
            try {
                // Example: with mPage 3 this requests page 4; an empty result leaves mPage at 3,
                // so the next attempt asks for page 4 again.
                val data = doGetOrderList(mPage + 1, orderStatus)
                val list = doTransformData(data)
                if (list.isNotEmpty()) {
                    mPage += 1
                }
                _smartStatusBean.postValue(
                    listOf(
                        SmartRefreshEnableLoadMore(data.pageFooter?.not() ?: false),
                        SmartRefreshLoadMoreFinish
                    )
                )
                // Copies the current rows into a new list and appends the page, so observers get a
                // new instance.
                val tempList = _orderList.value ?: emptyList()
                val newList = tempList.toMutableList().also {
                    it.addAll(list)
                }
                _orderList.postValue(newList)
            } catch (e: Exception) {
                // On failure the list and mPage stay unchanged, and load-more is turned off.
                toast(e.message ?: getStringBy(R.string.text_order_load_failed))
                _smartStatusBean.postValue(
                    listOf(
                        SmartRefreshEnableLoadMore(false),
                        SmartRefreshLoadMoreFinish
                    )
                )
            }
        }
    }
}
