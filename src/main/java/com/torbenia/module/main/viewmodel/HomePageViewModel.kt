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

    private val repo : Repo by lazy { Repo() }

    var bannerModel  = StateLiveData<BannerContentModel>()

    var tabModel = StateLiveData<HomePageModel>()

    var userGiftModel = StateLiveData<UserGiftModel>()

    var shopperModle = StateLiveData<ShopperModel>()

    var liveModel = StateLiveData<LiveModel>()

    var configureModel = StateLiveData<ConfigureModel>()

    var splashModel = StateLiveData<BannerContentModel>()

    fun requestSplashData(){
        Log.e("HomePageLog","requestSplashData----》")
        result(load{
            Log.e("HomePageLog","requestSplashData----inner----》")
            repo.requestSplashData()
        },{
            Log.e("HomePageLog","requestSplashData----inner----ok 》")
            splashModel.postSuccess(it)
        }){
            Log.e("HomePageLog","requestSplashData----inner----error》")
            splashModel.postError(it)
        }
    }

    fun requestBannerData(){
        result(load{
            repo.requestBannerData()
        },{
            bannerModel.postSuccess(it)
        }){
            bannerModel.postError(it)
        }
    }

    fun requestTabData(){
        result(load{
            repo.requestTabData()
        },{
            tabModel.postSuccess(it)
        }){
            tabModel.postError(it)
        }
    }

    fun requestConfigureData(){
        result(load{
            repo.requestConfigureData()
        },{
            ConfigureMMKV.setConfigureModel(it?:ConfigureModel())
            configureModel.postSuccess(it)
        }){
            it.message
        }
    }

    fun requestUserGiftData(){
        result(load{
            repo.requestUserGiftData()
        },{
            userGiftModel.postSuccess(it)
        }){
            userGiftModel.postError(it)
        }
    }

    fun requestShopperData(){
        result(load{
            repo.requestShopperData()
        },{
            shopperModle.postSuccess(it)
        }){
            shopperModle.postError(it)
        }
    }

    fun requestLiveData(){
        result(load{
            repo.requestLiveData()
        },{
            liveModel.postSuccess(it)
        }){
            liveModel.postError(it)
        }
    }

}
