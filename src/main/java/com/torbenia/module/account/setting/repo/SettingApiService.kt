/*
 * Retrofit interface for favourites. Both calls post a raw body that the caller builds to a path
 * from Path.
 */
package com.torbenia.module.account.setting.repo

import com.torbenia.module.account.setting.bean.CollectModel

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface SettingApiService {


    /** 收藏列表 */
    @POST(Path.COLLECTS_LIST_PATH)
    suspend fun requestCollectionsList(@Body body: RequestBody): CollectModel

    /** 取消收藏 */
    @POST(Path.COLLECTS_CANCEL_PATH)
    suspend fun requestCancelCollection(@Body squ: RequestBody): Any?

}
