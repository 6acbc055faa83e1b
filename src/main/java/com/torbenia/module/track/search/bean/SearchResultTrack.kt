/*
 * Carries the fields of one search-result tracking event; fail_reason defaults to null.
 */
package com.torbenia.module.track.search.bean

data class SearchResultTrack(
    val keyword: String,
    val keyword_type: String,
    val search_type: String,
    val result_num: Int,
    val is_success: Boolean,
    val fail_reason: String? = null
)
