package com.torbenia.module.main.ui.activity

import androidx.fragment.app.DialogFragment

internal object MainPageActivityShowLiveJumpDialogClosure1x1 : (DialogFragment, Any?) -> Unit{
    override fun invoke(dialogFragment : DialogFragment, position: Any?) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
