/*
 * Dialog button handler that only dismisses the dialog, ignoring the passed value, even after
 * state is saved.
 */
package com.torbenia.module.order.ui.activity

import androidx.fragment.app.DialogFragment

internal object CancelAfterSalesDismissClick : (DialogFragment, Any?) -> Unit {
    override fun invoke(dialogFragment: DialogFragment, value: Any?) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
