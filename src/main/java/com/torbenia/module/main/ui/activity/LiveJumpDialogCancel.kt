/*
 * Dialog action that only dismisses the given dialog, allowing state loss, whatever the second
 * argument is.
 */
package com.torbenia.module.main.ui.activity

import androidx.fragment.app.DialogFragment

internal object LiveJumpDialogCancel : (DialogFragment, Any?) -> Unit{
    override fun invoke(dialogFragment : DialogFragment, position: Any?) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
