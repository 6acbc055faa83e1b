/*
 * Describes one filter group with its items and a checked flag kept outside the constructor.
 */
package com.torbenia.module.search.model

data class SearchFilterRule(
    val displayDirection: String? = "",
    val displayType: String? = "",
    val id: String? = "",
    var items: List<SortItem> = listOf(),
    val name: String = "",
) {
    /**
     * Not a constructor property, so equals, hashCode and copy ignore it; verify sets it.
     */
    var isChecked = false

    val isCheckboxType get() = displayType == "checkbox"
}
