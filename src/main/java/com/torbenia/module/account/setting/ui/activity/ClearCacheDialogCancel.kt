/*
 * Cancel action that dismisses the given dialog even after state is saved, ignoring the second
 * argument.
 */
package com.torbenia.module.account.setting.ui.activity

import androidx.fragment.app.DialogFragment

internal object ClearCacheDialogCancel : (DialogFragment, Any?) -> Unit {
    override fun invoke(
        dialogFragment: DialogFragment,
        any: Any?
    ) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
