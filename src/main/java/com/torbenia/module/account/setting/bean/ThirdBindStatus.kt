/*
 * Two singleton states, Unbounded and Bounded, whose names come from string resources and stay
 * fixed once each object is first accessed.
 */
package com.torbenia.module.account.setting.bean

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.account.setting.R

sealed class ThirdBindStatus(val name: String) {
    object Unbounded : ThirdBindStatus(getStringBy(R.string.text_setting_account_unbounded))
    object Bounded : ThirdBindStatus(getStringBy(R.string.text_setting_account_bounded))
}
