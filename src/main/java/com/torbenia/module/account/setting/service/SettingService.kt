/*
 * Retrofit interface for the recommendation switch. The search call returns the current Boolean,
 * and the update call posts a RecommendedReq body.
 */
package com.torbenia.module.account.setting.service

import com.torbenia.module.account.setting.bean.RecommendedReq

import retrofit2.http.Body
import retrofit2.http.POST

interface SettingService {

    @POST("/api/digital/user/recommend-config/search")
    suspend fun queryRecommend(): Boolean

    @POST("/api/digital/user/recommend-config/update")
    suspend fun modifyRecommend(@Body req: RecommendedReq): Any?

}
