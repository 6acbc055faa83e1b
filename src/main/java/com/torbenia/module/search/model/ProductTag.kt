/*
 * Tag on a search product, with nullable fields that default to empty strings.
 */
package com.torbenia.module.search.model

data class ProductTag(
    val id: String? = "",
    val name: String? = ""
)
