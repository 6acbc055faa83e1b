/*
 * Fetches recommended goods through a single RecommendService held in the companion object, which
 * is built on the first call and shared by every caller. The request is passed on unchanged and
 * the response is returned directly.
 */
package com.torbenia.module.common.model

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.common.net.RecommendService
import com.torbenia.module.track.bean.recommend.CommonRecommendReq
import com.torbenia.module.track.bean.recommend.RecommendRsp

class RecommendRepo {
    companion object {
        private val service: RecommendService by lazy { RecommendService::class.createService() }

        /**获取推荐商品*/
        suspend fun getRecommendGoods(req: CommonRecommendReq): RecommendRsp =
            service.getRecommendGoods(req)
    }
}
