/*
 * A closed set of six singleton setting kinds, each carrying a name read through getStringBy from
 * a string resource.
 */
package com.torbenia.module.account.setting.bean

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.account.setting.R

/**
 * Because the class is sealed, a when over SettingType can cover every case without an else, and
 * each name is computed once when its object is first accessed.
 */
sealed class SettingType(val name: String) {
    object Address : SettingType(getStringBy(R.string.text_setting_address))
    object Account : SettingType(getStringBy(R.string.text_setting_account))
    object RealName : SettingType(getStringBy(R.string.text_setting_real_name))
    object Permissions : SettingType(getStringBy(R.string.text_setting_permissions))
    object Cache : SettingType(getStringBy(R.string.text_setting_cache))
    object About : SettingType(getStringBy(R.string.text_setting_about))
}
