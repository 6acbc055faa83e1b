/*
 * Holds one page of search results with the filter and sort options that come with it, as
 * immutable data classes. Every property has a default, so an instance can be built with no
 * arguments, and any field left out becomes an empty list, empty string, zero or false.
 */
package com.torbenia.module.cart.model

import com.torbenia.module.track.bean.ProductCard

/**
 * Nothing here checks that pageIndex, pageSize and recordsCount agree with the size of content.
 */
data class SearchModel(
    val content: List<ProductCard> = listOf(),
    val nomalFilters: List<NomalFilter> = listOf(),
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val pageFooter: Boolean = false,
    val recordsCount: Int = 0,
    val quickFilters: List<QuickFilter> = listOf(),
    val sortFields: List<SortField> = listOf()
) {
    data class NomalFilter(
        val displayDirection: String = "",
        val displayType: String = "",
        val id: String = "",
        val items: List<Item> = listOf(),
        val name: String = ""
    ) {
        data class Item(
            val checked: Boolean = false,
            val id: String = "",
            val name: String = ""
        )
    }


    /**
     * This has the same fields as NomalFilter, but it is a separate type with its own Item, so one
     * cannot be passed where the other is expected.
     */
    data class QuickFilter(
        val displayDirection: String = "",
        val displayType: String = "",
        val id: String = "",
        val items: List<Item> = listOf(),
        val name: String = ""
    ) {
        data class Item(
            val checked: Boolean = false,
            val id: String = "",
            val name: String = ""
        )



    }

    data class SortField(
        val id: String = "",
        val items: List<Item> = listOf(),
        val name: String = ""
    ) {
        /**
         * Each option has its own checked flag, and nothing here limits how many items in a list
         * are checked at once.
         */
        data class Item(
            val checked: Boolean = false,
            val id: String = "",
            val name: String = ""
        )
    }



}
