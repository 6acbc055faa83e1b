/*
 * Implements IRepo on top of the Retrofit service built by createService. requestCategory wraps
 * the version in a JSON body and stores each returned Category in CategoryMMKV before handing it
 * back. Brand requests pass straight through without caching.
 */
package com.torbenia.module.category.repo

import com.google.gson.JsonObject
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.category.bean.resp.Category
import com.torbenia.module.category.model.LetterBrandGroup
import com.torbenia.module.category.storage.CategoryMMKV

class Repo : IRepo {
    var apiService: CategoryApiService = CategoryApiService::class.createService()

    companion object {
        const val KEY_VERSION = "version"
    }

    override suspend fun requestBandAll(): List<LetterBrandGroup> {
        return apiService.requestBandAll()
    }

    override suspend fun requestCategory(versionCode: Int): Category {
        val jsonObjectInit = JsonObject().apply {
            addProperty(KEY_VERSION, versionCode)
        }

        // 缓存起来
        return apiService.requestCategory(jsonObjectInit).apply {
            // Runs only when the call returns normally; if the call throws, the write is skipped
            // and the previously stored Category stays.
            CategoryMMKV.categoryContent = this
        }
    }


}
