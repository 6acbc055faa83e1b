/*
 * Confirm handler of the my-orders delete dialog. It closes the dialog, sends the item's order id
 * to OrderRepo.inVisible on the IO dispatcher, then reloads the list for the given order status.
 */
package com.torbenia.module.order.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.application
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.model.OrderRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class MyOrdersDeleteOrderClick(
    private val fragment: CommonDialogFragment,
    private val viewModel: MyOrdersViewModel,
    private val item: OrderItemBean,
    private val orderStatus: Int,
) : (DialogFragment, Any?) -> Unit {

    override fun invoke(p1: DialogFragment, p2: Any?) {
        fragment.dismissAllowingStateLoss()
        viewModel.viewModelScope.launch {
            try {
                val request = JSONObject().apply {
                    put("orderId", item.orderId)
                }

                // The repository call's result is discarded, so only a thrown exception counts as
                // failure.
                withContext(Dispatchers.IO) {
                    OrderRepo.inVisible(request)
                }

                // This runs only when the call returned normally, so a failed delete leaves the
                // list as it is.
                viewModel.onRefresh(orderStatus)
            } catch (e: Exception) {
                // The failure's own message is shown, or the delete failed text when it has none.
                application.toast(e.message ?: getStringBy(R.string.text_order_delete_order_failed)
                )
            }
        }
    }

}
