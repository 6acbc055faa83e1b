/*
 * Dialog confirm handler. It asks the activity's view model to cancel the after-sales request,
 * then dismisses the dialog.
 */
package com.torbenia.module.order.ui.activity

import androidx.fragment.app.DialogFragment

internal class CancelAfterSalesClick(
    private val activity: OrderAfterSalesStatusActivity
) : (DialogFragment, Any?) -> Unit {
    override fun invoke(dialog: DialogFragment, value: Any?) {
        activity.mViewModel.cancel()
        // Allowing state loss keeps the dismissal from throwing after state has been saved.
        dialog.dismissAllowingStateLoss()
    }
}
