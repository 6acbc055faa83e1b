/*
 * Pairs a name with a brand id and a category id, all required and non-null.
 */
package com.torbenia.module.search.model

data class SuggerstItem(
    val name: String,
    val brandId: String,
    val categoryId: String
)
