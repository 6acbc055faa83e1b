package com.torbenia.module.account.setting.bean

/**
 * Nullable key, name and Item list, each defaulting to empty rather than null.
 */
data class Spec(
    var items: List<Item>? = emptyList(),
    var key: String? = "",
    var name: String? = ""
)
