/*
 * Receives the dialog's own arguments but ignores them. It closes the stored dialog, then, in the
 * order details view model's scope, posts the order id through OrderDetailsConfirmReceiptRequest
 * on the IO dispatcher. Success leads to a points toast and a reload, while any exception leads
 * only to a toast.
 */
package com.torbenia.module.order.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope

import com.torbenia.android.extension.application
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.order.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

// Confirm button of the receipt dialog: confirms the receipt, shows earned points and reloads the order.
internal class OrderDetailsConfirmReceiptClick(
    private val fragment: CommonDialogFragment,
    private val model: OrderDetailsViewModel,
    private val orderId: String,
) : (DialogFragment, Any?) -> Unit {

    override fun invoke(dialog: DialogFragment, proxy: Any?) {
        fragment.dismissAllowingStateLoss()
        model.viewModelScope.launch {
            try {
                val params = JSONObject()
                params.put("orderId", orderId)
                val r = withContext(
                    Dispatchers.IO,
                    block = OrderDetailsConfirmReceiptRequest(params)
                )
                // A null rewardPoint counts as 0, so no toast appears; for example, 15 points fill
                // the format text with "15".
                val points = r.rewardPoint ?: 0
                if (points > 0) {
                    application.toast(String.format(getStringBy(R.string.text_order_receive_point), points.toString())
                    )
                }
                // The details are reloaded only once the confirm has succeeded.
                model.refresh(orderId)
            } catch (ex: Exception) {
                // The exception's message is preferred over the confirm failed text.
                application.toast(ex.message ?: getStringBy(R.string.text_order_confirm_failed))
            }
        }
    }
}
