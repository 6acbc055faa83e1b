/*
 * Declares suspend fetches for the main module's home data, so callers must invoke them from a
 * coroutine and each one returns its own model type.
 */
package com.torbenia.module.main.repo

import com.torbenia.module.common.bean.ConfigureModel
import com.torbenia.module.main.model.BannerContentModel
import com.torbenia.module.main.model.HomePageModel
import com.torbenia.module.main.model.LiveModel
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.model.UserGiftModel

import okhttp3.RequestBody

import retrofit2.http.Body

interface IRepo {

    suspend fun requestBannerData(): BannerContentModel

    suspend fun requestTabContentData(@Body body: RequestBody): HomePageModel

    suspend fun requestTabData(): HomePageModel

    suspend fun requestConfigureData(): ConfigureModel

    suspend fun requestUserGiftData(): UserGiftModel

    suspend fun requestShopperData(): ShopperModel

    suspend fun requestLiveData(): LiveModel

    /**
     * Splash data comes back as BannerContentModel, the same type as requestBannerData.
     */
    suspend fun requestSplashData(): BannerContentModel
}
