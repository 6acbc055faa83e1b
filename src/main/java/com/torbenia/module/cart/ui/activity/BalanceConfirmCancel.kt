/*
 * Balance confirmation cancel action that dismisses the dialog given at construction rather than
 * the fragment passed in; the value is ignored.
 */
package com.torbenia.module.cart.ui.activity

import androidx.fragment.app.DialogFragment
import com.torbenia.module.common.ui.dailog.CommonDialogFragment

internal class BalanceConfirmCancel(private val dialog: CommonDialogFragment) : Function2<DialogFragment, Any?, Unit> {
    override fun invoke(dialogFragment: DialogFragment, value: Any?) {
        dialog.dismiss()
    }
}
