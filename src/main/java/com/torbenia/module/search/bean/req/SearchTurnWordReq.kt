/*
 * Has the same activityIds and hasSpecialSpace fields as the suggestion request, but no keyword.
 */
package com.torbenia.module.search.bean.req

data class SearchTurnWordReq(
        val activityIds : List<String>? = null,
        val hasSpecialSpace : Boolean = false
)
