/*
 * Holds the parameters of a paged search, with id lists, named filters, a keyword, paging and one
 * sort order; every field has a default, so an empty constructor call is valid.
 */
package com.torbenia.module.cart.model

data class SearchReq(
    val userCouponIds: List<String> = listOf(),
    val brandIds: List<String> = listOf(),
    val categoryIds: List<String> = listOf(),
    val activityIds: List<String> = listOf(),
    val filters: List<Filter> = listOf(),
    val keyword: String = "",
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val sort: Sort = Sort()
) {
    data class Filter(
        val id: String = "",
        val items: List<Item> = listOf(),
        val name: String = ""
    ) {
        data class Item(
            val id: String = "",
            val name: String = ""
        )
    }

    /**
     * By default id and field are empty and asc is false.
     */
    data class Sort(
        val id: String = "",
        val asc: Boolean = false,
        val field: String = ""
    )
}
