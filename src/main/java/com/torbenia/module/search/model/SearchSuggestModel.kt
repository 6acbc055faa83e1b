/*
 * Bundles brand, category and keyword suggestions; each list defaults to empty but may be null.
 */
package com.torbenia.module.search.model

data class SearchSuggestModel(
    val suggestBrands: List<SuggestBrand>? = emptyList(),
    val suggestCategories: List<SuggestCategory>? = emptyList(),
    val suggestKeywords: List<SuggestKeyword>? = emptyList()
)
