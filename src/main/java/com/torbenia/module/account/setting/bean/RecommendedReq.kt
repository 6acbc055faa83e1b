/*
 * Holds one Boolean flag, isOpen, as an immutable data class.
 */
package com.torbenia.module.account.setting.bean

data class RecommendedReq(val isOpen: Boolean)
