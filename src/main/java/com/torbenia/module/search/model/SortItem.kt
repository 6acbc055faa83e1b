/*
 * Sort choice whose fields are mutable, so its checked flag can change in place.
 */
package com.torbenia.module.search.model

data class SortItem(
    var checked: Boolean = false,
    var id: String = "",
    var name: String = ""
)
