/*
 * Cancel callback that ignores both arguments and closes the captured dialog with a plain dismiss.
 */
package com.torbenia.module.cart.ui.fragment

import androidx.fragment.app.DialogFragment

import com.torbenia.module.common.ui.dailog.CommonDialogFragment

internal class DeleteConfirmCancel(private val commonDialog: CommonDialogFragment) :
    (DialogFragment, Any?) -> Unit {

    override fun invoke(p1: DialogFragment, p2: Any?) {
        commonDialog.dismiss()
    }
}
