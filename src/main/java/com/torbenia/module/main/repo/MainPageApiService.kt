/*
 * Declares the Retrofit endpoints the main page module calls: the tab list and per-tab content,
 * banners, the splash image, configuration, user gift, nearby shoppers, live data and a collection
 * list. Each is a suspend function, so callers await it from a coroutine, and the response is
 * converted into the named model. Paths come from constants in Path. Only requestTabContentData
 * and requestCollectionsList send a request body, and requestLiveData is the only GET.
 */
package com.torbenia.module.main.repo

import com.torbenia.module.common.bean.ConfigureModel
import com.torbenia.module.main.model.BannerContentModel
import com.torbenia.module.main.model.CollectModel
import com.torbenia.module.main.model.HomePageModel
import com.torbenia.module.main.model.LiveModel
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.model.UserGiftModel
import com.torbenia.module.main.repo.Path.ALL_CONFIGURE_PATH
import com.torbenia.module.main.repo.Path.COLLECTS_LIST_PATH
import com.torbenia.module.main.repo.Path.LIVE_PATH
import com.torbenia.module.main.repo.Path.SHOPPER_PATH
import com.torbenia.module.main.repo.Path.SPLASH_PATH
import com.torbenia.module.main.repo.Path.URL_BANNER_PATH
import com.torbenia.module.main.repo.Path.URL_TAB_CONTENT_PATH
import com.torbenia.module.main.repo.Path.URL_TAB_PATH
import com.torbenia.module.main.repo.Path.USER_GIFT_PATH

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime. Repo obtains it through createService and
 * forwards every call except requestCollectionsList. Network failures and non-2xx responses
 * surface as exceptions thrown from the suspend call, not as null results.
 */
interface MainPageApiService {

    /**
     * 请求 顶层的 分类 tab 带 api接口
     */
    @POST(URL_TAB_PATH)
    suspend fun requestTabData(): HomePageModel


    /**
     * tab 对应的内容数据
     */
    @POST(URL_TAB_CONTENT_PATH)
    suspend fun requestTabContentData(@Body body: RequestBody): HomePageModel


    /**
     * 顶层的 bannerItem
     */
    @POST(URL_BANNER_PATH)
    suspend fun requestBannerData(): BannerContentModel

    /**
     * 配置文件的 接口
     */
    @POST(ALL_CONFIGURE_PATH)
    suspend fun requestConfigureData(): ConfigureModel

    /**
     * user-gift 的 接口
     */
    @POST(USER_GIFT_PATH)
    suspend fun requestUserGiftData(): UserGiftModel

    /**
     * 附近的 买手 列表
     */
    @POST(SHOPPER_PATH)
    suspend fun requestShopperData(): ShopperModel

    /**
     * live 直播数据
     */
    @GET(LIVE_PATH)
    suspend fun requestLiveData(): LiveModel

    /**
     * 开屏图
     */
    @POST(SPLASH_PATH)
    suspend fun requestSplashData(): BannerContentModel

    /**
     * 收藏列表接口
     */
    @POST(COLLECTS_LIST_PATH)
    suspend fun requestCollectionsList(@Body params: RequestBody): CollectModel

}
