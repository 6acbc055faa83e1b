/*
 * Holds one page of search results with filter groups and sort fields; verify drops filter groups
 * without items, then sets each remaining quick filter's checked flag from its items.
 */
package com.torbenia.module.search.model

import com.torbenia.module.track.bean.ProductCard

data class SearchResultModel(
    val content: List<ProductCard> = listOf(),
    var normalFilters: List<SearchFilterRule> = listOf(),
    val pageFooter: Boolean = false,
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val recordsCount: Int = 0,
    var quickFilters: List<SearchFilterRule> = listOf(),
    val sortFields: List<SearchSortField> = listOf()
) {

    fun verify() {
        // Runs first so the loop below only sees quick filters that have items.
        checkFilter()
        quickFilters.forEach { rule ->
            val find = rule.items.find { it.checked } != null
            rule.isChecked = find
        }
    }

    private fun checkFilter() {
        // Reassigns the var properties with new filtered lists.
        quickFilters = quickFilters.filter { it.items.isNotEmpty() }
        normalFilters = normalFilters.filter { it.items.isNotEmpty() }
    }
}
