/*
 * Cancel callback that ignores both arguments and dismisses the captured dialog with the
 * state-loss variant, which does not fail after state is saved.
 */
package com.torbenia.module.cart.ui.fragment

import androidx.fragment.app.DialogFragment

import com.torbenia.module.common.ui.dailog.CommonDialogFragment

internal class RefreshConfirmCancelAllowingStateLoss(private val commonDialog: CommonDialogFragment) :
    (DialogFragment, Any?) -> Unit {

    override fun invoke(cartFragment: DialogFragment, p2: Any?) {
        commonDialog.dismissAllowingStateLoss()
    }

}
