/*
 * Declares the suspending search data calls: suggestions for a typed word, rotating turn words,
 * the hot word and category view, and the search itself.
 */
package com.torbenia.module.search.repo

import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.search.bean.req.SearchRequest
import com.torbenia.module.search.bean.resp.HotWordAndCategoryResp
import com.torbenia.module.search.model.SearchResultModel
import com.torbenia.module.search.model.SearchSuggestModel

interface IRepo {
    /**
     * campaignId defaults to null and hasSpecialSpace to false. Only requestSearch wraps its
     * result in HttpResult; the other calls return the parsed model directly.
     */
    suspend fun requestSearchSuggest(word: String, campaignId: String? = null, hasSpecialSpace: Boolean = false): SearchSuggestModel
    suspend fun requestSearchTurnWord(campaignId: String? = null, hasSpecialSpace: Boolean = false): List<OperateContent>
    suspend fun requestSearchModuleView(): HotWordAndCategoryResp
    suspend fun requestSearch(request: SearchRequest): HttpResult<SearchResultModel>
}
