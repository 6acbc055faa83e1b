package com.torbenia.module.account.setting.ui.activity

import androidx.fragment.app.DialogFragment

internal object SettingActivityLogoutClosure1x1 : (DialogFragment, Any?) -> Unit {
    override fun invoke(
        dialogFragment: DialogFragment,
        any: Any?
    ) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
