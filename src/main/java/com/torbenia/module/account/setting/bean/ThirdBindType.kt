package com.torbenia.module.account.setting.bean

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.account.setting.R

/**
 * Sealed type with one object, WeChat, whose name comes from a string resource.
 */
sealed class ThirdBindType(val name: String) {
    object WeChat : ThirdBindType(getStringBy(R.string.text_setting_account_wechat))
}
