/*
 * Implements IRepo by forwarding each call to one SearchApiService that createService builds when
 * a Repo is constructed. The suggest and turn word calls first pack their arguments into request
 * objects; the module view and search calls pass straight through.
 */
package com.torbenia.module.search.repo

import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.search.bean.req.SearchRequest
import com.torbenia.module.search.bean.req.SearchSuggestRequest
import com.torbenia.module.search.bean.req.SearchTurnWordReq
import com.torbenia.module.search.bean.resp.HotWordAndCategoryResp
import com.torbenia.module.search.model.SearchResultModel
import com.torbenia.module.search.model.SearchSuggestModel

class Repo : IRepo{
    /**
     * Public and mutable, so the service can be swapped after construction; every method reads it
     * at call time.
     */
    var apiService: SearchApiService = SearchApiService::class.createService()

    /**
     * A null campaignId is sent as a null list and a non-null one as a one-element list, so "c1"
     * becomes listOf("c1").
     */
    override suspend fun requestSearchSuggest(word: String, campaignId: String?, hasSpecialSpace: Boolean): SearchSuggestModel =
        apiService.requestSearchSuggest(SearchSuggestRequest(word, campaignId?.let { listOf(it) }, hasSpecialSpace))

    override suspend fun requestSearchModuleView(): HotWordAndCategoryResp =
        apiService.requestSearchModuleView()

    /**
     * Wraps campaignId into a list in the same way as requestSearchSuggest.
     */
    override suspend fun requestSearchTurnWord(campaignId: String?, hasSpecialSpace: Boolean): List<OperateContent> =
        apiService.requestSearchTurnWord(SearchTurnWordReq(campaignId?.let { listOf(it) }, hasSpecialSpace))

    override suspend fun requestSearch(request: SearchRequest): HttpResult<SearchResultModel> =
        apiService.requestSearch(request)
}
