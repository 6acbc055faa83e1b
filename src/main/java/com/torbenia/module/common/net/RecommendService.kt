package com.torbenia.module.common.net

import com.torbenia.module.track.bean.recommend.CommonRecommendReq
import com.torbenia.module.track.bean.recommend.RecommendRsp

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * <p>描述：RecommendService
 */
interface RecommendService {

    //推荐列表
    @POST("/api/digital/product/recommend")
    suspend fun getRecommendGoods(@Body req: CommonRecommendReq): RecommendRsp
}
