/*
 * Implements IRepo by passing each call straight to a MainPageApiService built with createService.
 * It adds no caching, mapping or error handling, so exceptions from the network layer reach the
 * caller unchanged. The methods keep the service's suspend signatures, so they must be invoked
 * from a coroutine.
 */
package com.torbenia.module.main.repo

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.common.bean.ConfigureModel
import com.torbenia.module.main.model.BannerContentModel
import com.torbenia.module.main.model.HomePageModel
import com.torbenia.module.main.model.LiveModel
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.model.UserGiftModel

import okhttp3.RequestBody

import retrofit2.http.Body

/**
 * 请求仓库 Repo
 */
class Repo : IRepo {

    /**
     * Because this is a var, it can be replaced after construction. Each request reads it at call
     * time, so a replacement affects only later calls.
     */
    var apiService: MainPageApiService = MainPageApiService::class.createService()

    override suspend fun requestBannerData(): BannerContentModel {
        return apiService.requestBannerData()
    }

    /**
     * The body passes through untouched, so the caller is responsible for building the request
     * payload.
     */
    override suspend fun requestTabContentData(@Body body: RequestBody): HomePageModel {
        return apiService.requestTabContentData(body)
    }

    override suspend fun requestTabData(): HomePageModel {
        return apiService.requestTabData()
    }

    override suspend fun requestConfigureData(): ConfigureModel {
        return apiService.requestConfigureData()
    }

    override suspend fun requestUserGiftData(): UserGiftModel {
        return apiService.requestUserGiftData()
    }

    override suspend fun requestShopperData(): ShopperModel {
        return apiService.requestShopperData()
    }

    override suspend fun requestLiveData(): LiveModel {
        return apiService.requestLiveData()
    }

    override suspend fun requestSplashData(): BannerContentModel {
        return apiService.requestSplashData()
    }

}
