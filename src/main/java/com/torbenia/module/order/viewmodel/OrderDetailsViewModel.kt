/*
 * Drives an order-details screen: refresh loads one order by id off the main thread, keeps the raw
 * result in orderDetailsData, and publishes a display list and the order status through LiveData.
 * cancel and confirmOrder first show a confirmation dialog. A cancel request that succeeds calls
 * refresh for the same order, so observers receive the updated data. Errors are shown as toasts
 * and are not rethrown.
 */
package com.torbenia.module.order.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.application
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.list.OrderStatus
import com.torbenia.module.order.model.OrderRepo
import com.torbenia.module.order.model.order.details.OrderDetailsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OrderDetailsViewModel : CommonViewModel() {

    /**
     * Only a successful load in refresh sets this. It stays null until the first load finishes and
     * keeps its last value if a later refresh fails.
     */
    var orderDetailsData: OrderDetailsData? = null
        private set

    private val _orderDetailsList = MutableLiveData<List<IPriority>>()
    val orderDetailsList: LiveData<List<IPriority>> = _orderDetailsList

    private val _orderStatus = MutableLiveData<OrderStatus>()
    val orderStatus: LiveData<OrderStatus> = _orderStatus

    /**
     * Runs the OrderDetailsLoad block on the IO dispatcher; any exception it throws reaches the
     * catch in refresh.
     */
    private suspend fun doGetOrderDetails(
        orderId: String,
    ): OrderDetailsData = withContext(Dispatchers.IO, OrderDetailsLoad(orderId))

    private suspend fun doTransformData(data: OrderDetailsData): List<IPriority> =
        withContext(Dispatchers.IO, OrderDetailsTransform(data))

    /**
     * The raw data is stored before the transform runs. If the transform throws, orderDetailsData
     * is already updated while both LiveData keep their old values.
     */
    fun refresh(orderId: String) {
        viewModelScope.launch {
            try {
                val data = doGetOrderDetails(orderId)
                this@OrderDetailsViewModel.orderDetailsData = data
                val list = doTransformData(data)
                // The list is posted before the status, and both come from the same loaded data.
                _orderDetailsList.postValue(list)
                _orderStatus.postValue(data.orderStatus)
            } catch (e: Exception) {
                // Uses the localized load-failed text when the exception has no message.
                toast(e.message ?: getStringBy(R.string.text_order_load_failed))
            }
        }
    }

    fun cancel(
        supportFragmentManager: FragmentManager,
        orderId: String,
    ) {
        val fragment =
            CommonDialogFragment.newInstance(CommonDialogBean(getStringBy(R.string.text_order_cancel_order),
                getStringBy(R.string.text_order_sure),
                getStringBy(R.string.text_order_cancel)))
        // Confirming closes the dialog first, then sends {"orderId": orderId} on IO. refresh runs
        // only if that call returns without throwing.
        fragment.submit = { _, _ ->
            fragment.dismissAllowingStateLoss()
            val jsonObject = JSONObject()
            jsonObject.put("orderId", orderId)
            viewModelScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        OrderRepo.cancel(jsonObject)
                    }
                    refresh(orderId)
                } catch (e: Exception) {
                    application
                        .toast(e.message ?: getStringBy(R.string.text_order_cancel_order_failed))
                }
            }
        }
        // Dismissing only closes the dialog and sends no request.
        fragment.cancel = { _, _ ->
            fragment.dismissAllowingStateLoss()
        }
        fragment.show(supportFragmentManager, "")
    }

    fun confirmOrder(
        supportFragmentManager: FragmentManager,
        orderId: String,
    ) {
        val fragment =
            CommonDialogFragment.newInstance(CommonDialogBean(getStringBy(R.string.text_order_confirm),
                getStringBy(R.string.text_order_sure),
                getStringBy(R.string.text_order_cancel)))
        // Separate handler objects supply the confirm and dismiss actions; the confirm handler
        // receives the dialog, this view model and the order id.
        fragment.submit = OrderDetailsConfirmReceiptClick(fragment, this, orderId)
        fragment.cancel = OrderDetailsConfirmReceiptDismissClick(fragment)
        fragment.show(supportFragmentManager, "")
    }
}
