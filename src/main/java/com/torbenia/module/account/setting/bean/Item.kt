/*
 * Mutable pair of nullable strings, both empty by default, not null.
 */
package com.torbenia.module.account.setting.bean

data class Item(
    var id: String? = "",
    var value: String? = ""
)
