/*
 * Fetches one page of the collections list and publishes it to observers; the request runs inside
 * the inherited load helper, whose callbacks post either the model or the error to mCollectModel.
 */
package com.torbenia.module.main.viewmodel

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.main.model.CollectModel
import com.torbenia.module.main.repo.MainPageApiService

class SpecialCouponViewModel : CommonViewModel() {

    var apiService: MainPageApiService = MainPageApiService::class.java.createService()

    var mCollectModel = StateLiveData<CollectModel>()

    var mCancelCollect = StateLiveData<Int>()

    fun requestCollectionsList(index: Int, pageSize: Int) {
        load {
            // Paging values pass unchecked into the shared parameter builder, so range checks rest
            // with callers.
            apiService.requestCollectionsList(RequestParams.getCollectsParams(index,pageSize))
        }.result({
            mCollectModel.postSuccess(it)
        }, {
            mCollectModel.postError(it)

        }, loading = true)
    }

}
