/*
 * Keyword for suggestions; activityIds stays null unless set, and hasSpecialSpace defaults to
 * false.
 */
package com.torbenia.module.search.bean.req

data class SearchSuggestRequest(
        var keyword:String = "",
        val activityIds : List<String>? = null,
        val hasSpecialSpace : Boolean = false
)
