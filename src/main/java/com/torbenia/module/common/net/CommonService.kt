package com.torbenia.module.common.net

import com.torbenia.android.harmayhttp.bean.HttpResult

import retrofit2.http.GET
import retrofit2.http.POST

/**
 * <p>描述：CommonService
 */
interface CommonService {

    //token测试
    @POST("/api/digital/auth/test")
    suspend fun tokenTest(): HttpResult<Any>

    //获取服务器时间
    @GET("/api/digital/common/time")
    suspend fun getServerTime(): Long
}
