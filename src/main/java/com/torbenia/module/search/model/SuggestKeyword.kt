/*
 * Wraps a single nullable keyword that defaults to an empty string.
 */
package com.torbenia.module.search.model

data class SuggestKeyword(
    val keyword: String? = ""
)
