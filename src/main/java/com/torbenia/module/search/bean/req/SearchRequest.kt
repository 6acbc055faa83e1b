/*
 * Carries one search query: keyword, id lists, paging, an optional sort and filters. Paging starts
 * at pageIndex 1 with 20 per page. pageIndex, sort and filters are var, so they can change on the
 * same request between page loads.
 */
package com.torbenia.module.search.bean.req

data class SearchRequest(
    val keyword: String = "",
    val brandIds: List<String> = emptyList(),
    val categoryIds: List<String> = emptyList(),
    val activityIds: List<String> = emptyList(),
    val pageSize: Int = 20,
    var pageIndex: Int = 1,
    var sort: SearchRequestSort? = null,
    var filters: List<SearchRequestFilter> = emptyList(),
    val tempOversea : String? = null,
    val hasSpecialSpace : Boolean? = null
) {
    data class SearchRequestSort(
        var asc: Boolean = false,
        var id: String = ""
    )
    /**
     * Each filter nests its chosen conditions in items, and each condition carries its own id and
     * name.
     */
    data class SearchRequestFilter(
        var id: String = "",
        var name : String = "",
        var items: List<SearchRequestFilterCondition> = emptyList()
    ) {
        data class SearchRequestFilterCondition(
            var id: String = "",
            var name : String = ""
        )
    }
}
