/*
 * Declares the Retrofit POST endpoints for the category module: one sends a JSON body and returns
 * a Category, the other returns brands grouped by letter.
 */
package com.torbenia.module.category.repo

import com.google.gson.JsonObject
import com.torbenia.module.category.bean.resp.Category
import com.torbenia.module.category.model.LetterBrandGroup
import retrofit2.http.Body
import retrofit2.http.POST

interface CategoryApiService {

    @POST("/api/digital/category/new-category-cms-info")
    suspend fun requestCategory(@Body json: JsonObject): Category

    @POST("/api/digital/brand/all-brand-info")
    suspend fun requestBandAll(): List<LetterBrandGroup>
}
