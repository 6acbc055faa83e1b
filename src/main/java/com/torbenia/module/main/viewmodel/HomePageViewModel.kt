/*
 * Fetches the home screen's splash, banner, tab, configuration, gift, shopper and live data
 * through Repo and publishes each result on its own StateLiveData for observers. Each request
 * method follows the same path: load wraps the repository call, and result hands the outcome to a
 * success callback that posts the value or to a failure callback that posts the error. The only
 * state the methods share is the lazily created repo, so they can be called independently and in
 * any order. The configuration request also stores its result in ConfigureMMKV.
 */
package com.torbenia.module.main.viewmodel

import android.util.Log
import com.torbenia.module.common.bean.ConfigureModel
import com.torbenia.module.common.save.ConfigureMMKV
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.main.model.BannerContentModel
import com.torbenia.module.main.model.HomePageModel
import com.torbenia.module.main.model.LiveModel
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.model.UserGiftModel
import com.torbenia.module.main.repo.Repo

class HomePageViewModel: CommonViewModel() {

    /**
     * Created on the first request call, then reused by every request method.
     */
    private val repo : Repo by lazy { Repo() }

    var bannerModel  = StateLiveData<BannerContentModel>()

    var tabModel = StateLiveData<HomePageModel>()

    var userGiftModel = StateLiveData<UserGiftModel>()

    var shopperModle = StateLiveData<ShopperModel>()

    var liveModel = StateLiveData<LiveModel>()

    var configureModel = StateLiveData<ConfigureModel>()

    /**
     * Holds the same BannerContentModel type as bannerModel, but only requestSplashData fills it.
     */
    var splashModel = StateLiveData<BannerContentModel>()

    fun requestSplashData(){
        // Logs before the call, inside the load block and in each outcome callback, so the
        // HomePageLog output shows how far the splash request got.
        Log.e("HomePageLog","requestSplashData----》")
        load{
            Log.e("HomePageLog","requestSplashData----inner----》")
            repo.requestSplashData()
        }.result({
            Log.e("HomePageLog","requestSplashData----inner----ok 》")
            splashModel.postSuccess(it)
        },{
            Log.e("HomePageLog","requestSplashData----inner----error》")
            splashModel.postError(it)
        })
    }

    fun requestBannerData(){
        load{
            repo.requestBannerData()
        }.result({
            bannerModel.postSuccess(it)
        },{
            bannerModel.postError(it)
        })
    }

    fun requestTabData(){
        load{
            repo.requestTabData()
        }.result({
            tabModel.postSuccess(it)
        },{
            tabModel.postError(it)
        })
    }

    fun requestConfigureData(){
        load{
            repo.requestConfigureData()
        }.result({
            // Caches the configuration for later reads. A null response is stored as a default
            // ConfigureModel, while observers still receive the raw value, which may be null.
            ConfigureMMKV.configureModel = it?:ConfigureModel()
            configureModel.postSuccess(it)
        },{
            it.message
        })
    }

    fun requestUserGiftData(){
        load{
            repo.requestUserGiftData()
        }.result({
            userGiftModel.postSuccess(it)
        },{
            userGiftModel.postError(it)
        })
    }

    fun requestShopperData(){
        load{
            repo.requestShopperData()
        }.result({
            shopperModle.postSuccess(it)
        },{
            shopperModle.postError(it)
        })
    }

    fun requestLiveData(){
        load{
            repo.requestLiveData()
        }.result({
            liveModel.postSuccess(it)
        },{
            liveModel.postError(it)
        })
    }

}
