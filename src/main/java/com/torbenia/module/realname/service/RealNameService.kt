/*
 * Retrofit suspend POST endpoints for real-name data: auth and edit send a RealNameInfo body and
 * return Boolean, while search sends none and may yield null.
 */
package com.torbenia.module.realname.service

import com.torbenia.module.common.bean.realname.RealNameInfo

import retrofit2.http.Body
import retrofit2.http.POST

interface RealNameService {

    //保存实名信息
    @POST("/api/digital/user/custom/auth")
    suspend fun auth(@Body realNameInfo: RealNameInfo): Boolean

    @POST("/api/digital/user/custom/edit")
    suspend fun edit(@Body realNameInfo: RealNameInfo): Boolean

    //获取实名信息
    @POST("/api/digital/user/custom/search")
    suspend fun search(): RealNameInfo?
}
