package com.torbenia.module.order.viewmodel

import androidx.fragment.app.DialogFragment

import com.torbenia.module.common.ui.dailog.CommonDialogFragment

// Cancel button of the receipt dialog: only closes the dialog.
internal class OrderDetailsConfirmReceiptDismissClick(
    private val fragment: CommonDialogFragment,
) : (DialogFragment, Any?) -> Unit {

    override fun invoke(dialog: DialogFragment, proxy: Any?) {
        // Closes the fragment given at construction; the dialog argument is not used.
        fragment.dismissAllowingStateLoss()
    }
}
