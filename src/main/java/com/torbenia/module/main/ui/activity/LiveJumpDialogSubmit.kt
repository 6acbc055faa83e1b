/*
 * Dialog action that dismisses the dialog, allowing state loss, then asks RouterManager to open
 * the stored target page.
 */
package com.torbenia.module.main.ui.activity

import androidx.fragment.app.DialogFragment
import com.torbenia.module.common.router.manager.RouterManager

internal class LiveJumpDialogSubmit(private var target : String) : (DialogFragment,Any?) -> Unit{
    override fun invoke(dialogFragment: DialogFragment, position: Any?) {
        dialogFragment.dismissAllowingStateLoss()
        RouterManager.jumpToPage(target)
    }

}
