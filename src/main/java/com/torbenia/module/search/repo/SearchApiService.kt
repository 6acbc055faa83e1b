/*
 * Declares the search module's backend calls as Retrofit suspend functions, each a POST to a fixed
 * path whose body is the given request object. Only product search returns a wrapped HttpResult
 * and carries IgnoreTransformer; the others return their models directly, and the search-page
 * content call sends no body.
 */
package com.torbenia.module.search.repo

import com.torbenia.android.harmayhttp.annotations.IgnoreTransformer
import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.search.bean.req.SearchRequest
import com.torbenia.module.search.bean.req.SearchSuggestRequest
import com.torbenia.module.search.bean.req.SearchTurnWordReq
import com.torbenia.module.search.bean.resp.HotWordAndCategoryResp
import com.torbenia.module.search.model.SearchResultModel
import com.torbenia.module.search.model.SearchSuggestModel
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds this interface's implementation at runtime from its annotations, and every
 * method is suspend, so callers must invoke them from a coroutine.
 */
interface SearchApiService {

    /**
     * 商品搜索
     */
    @POST("/api/digital/product/search")
    @IgnoreTransformer
    suspend fun requestSearch(@Body request: SearchRequest) : HttpResult<SearchResultModel>

    /**
     * 搜索关键字联想
     */
    @POST("/api/digital/product/search/suggest")
    suspend fun requestSearchSuggest(@Body request: SearchSuggestRequest) : SearchSuggestModel

    /**
     * 搜索轮播关键字
     */
    @POST("/api/digital/content/turn/keyword")
    suspend fun requestSearchTurnWord(@Body req: SearchTurnWordReq) : List<OperateContent>
    /**
     * 搜索首页 运营位
     */
    @POST("/api/digital/content/search-page-content")
    suspend fun requestSearchModuleView() : HotWordAndCategoryResp


}
