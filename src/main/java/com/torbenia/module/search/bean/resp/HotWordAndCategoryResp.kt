/*
 * Groups two lists of SearchResp entries, and each list defaults to empty.
 */
package com.torbenia.module.search.bean.resp

data class HotWordAndCategoryResp(
    val hotCategories: List<SearchResp> = emptyList(),
    val hotSearchKeywords: List<SearchResp> = emptyList(),
)
