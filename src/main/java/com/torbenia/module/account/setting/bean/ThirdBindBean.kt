package com.torbenia.module.account.setting.bean

/**
 * Pairs a ThirdBindType with its ThirdBindStatus as one immutable value.
 */
data class ThirdBindBean(val type: ThirdBindType, val status: ThirdBindStatus)
