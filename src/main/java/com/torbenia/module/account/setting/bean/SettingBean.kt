package com.torbenia.module.account.setting.bean

/**
 * Pairs a SettingType with mutable content text that defaults to empty.
 */
data class SettingBean(val type: SettingType, var content: String = "")
