/*
 * Loads a paged list of collected items and cancels single collections through SettingApiService,
 * posting each outcome as success or error on its own StateLiveData for observers.
 */
package com.torbenia.module.account.setting.viewmodel

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.account.setting.bean.CollectModel
import com.torbenia.module.account.setting.repo.SettingApiService
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.common.viewmodel.StateLiveData

class CollectsViewModel : CommonViewModel() {
    var apiService = SettingApiService::class.java.createService()
    var mCollectModel = StateLiveData<CollectModel>()
    var mCancelCollect = StateLiveData<Int>()

    /**
     * The loading flag is passed through to result, so a caller can fetch a page without the
     * loading state being shown.
     */
    fun requestCollectionsList(index:Int,pageSize:Int ,loading: Boolean = true){
        load { apiService.requestCollectionsList(RequestParams.getCollectsParams(index,pageSize)) }.result(
            success = { mCollectModel.postSuccess(it) },
            error = { mCollectModel.postError(it) },
            loading = loading
        )
    }

    /**
     * On success this posts the index the caller passed in, not the response, so observers learn
     * which row was cancelled; it defaults to 0.
     */
    fun requestCancelCollection(spuId: String, index:Int=0) {
        load { apiService.requestCancelCollection(RequestParams.getCollectsCancelParams(spuId)) }.result(
            success = { mCancelCollect.postSuccess(index)},
            error = { mCancelCollect.postError(it) },
            isUserNullPointerException = true
        )
    }
}
