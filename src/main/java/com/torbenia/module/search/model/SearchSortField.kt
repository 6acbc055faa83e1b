/*
 * Groups a list of sort items under an id and a display name.
 */
package com.torbenia.module.search.model

data class SearchSortField(
    val id: String = "",
    val items: List<SortItem> = emptyList(),
    val name: String = ""
)
