/*
 * Callback for saved real-name info that only shows a "saved" toast on the settings activity; the
 * info itself is ignored.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.bean.realname.RealNameInfo

internal class RealNameSavedCallback(private val activity: SettingActivity) : (RealNameInfo) -> Unit {
    override fun invoke(
        realNameInfo: RealNameInfo
    ) {
        activity.toast("保存成功")
    }
}
