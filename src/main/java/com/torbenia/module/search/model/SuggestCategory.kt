/*
 * Category id and name, both nullable and defaulting to an empty string.
 */
package com.torbenia.module.search.model

data class SuggestCategory(
    val categoryId: String? = "",
    val categoryName: String? = ""
)
