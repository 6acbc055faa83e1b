/*
 * A Retrofit service that posts a list of multipart parts to a URL given on each call, either as a
 * suspend call or as a Call the caller executes. Both methods are marked IgnoreTransformer.
 */
package com.torbenia.android.harmayhttp.service

import com.torbenia.android.harmayhttp.annotations.IgnoreTransformer
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * 上传服务，返回原始的响应体
 */
interface UploadService {

    @IgnoreTransformer
    @Multipart
    @POST
    suspend fun <T> upload(@Url url: String, @Part parts: List<MultipartBody.Part>): T

    @IgnoreTransformer
    @Multipart
    @POST
    fun uploadCall(@Url url: String, @Part parts: List<MultipartBody.Part>): Call<Any>

}
