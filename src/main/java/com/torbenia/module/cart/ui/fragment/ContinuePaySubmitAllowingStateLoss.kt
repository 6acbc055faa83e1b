/*
 * Dialog callback that ignores both arguments and dismisses the captured dialog with the
 * state-loss variant, so dismissal still works after state is saved.
 */
package com.torbenia.module.cart.ui.fragment

import androidx.fragment.app.DialogFragment

import com.torbenia.module.common.ui.dailog.CommonDialogFragment

internal class ContinuePaySubmitAllowingStateLoss(private val dialog: CommonDialogFragment) : (DialogFragment, Any?) -> Unit {
    override fun invoke(p1: DialogFragment, p2: Any?) {
        dialog.dismissAllowingStateLoss()
    }
}
