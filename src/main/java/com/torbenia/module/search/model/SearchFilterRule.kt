package com.torbenia.module.search.model

data class SearchFilterRule(
    val displayDirection: String? = "",
    val displayType: String? = "",
    val id: String? = "",
    var items: MutableList<SortItem> = mutableListOf(),
    val name: String = "",
) {
    var isChecked = false

    fun isCheckboxType() = displayType == "checkbox"
}
