/*
 * Brand id and name, both nullable and defaulting to an empty string.
 */
package com.torbenia.module.search.model

data class SuggestBrand(
    val brandId: String? = "",
    val brandName: String? = ""
)
