/*
 * Suspend loader that is given a coroutine scope it does not use.
 */
package com.torbenia.module.main.viewmodel

import com.torbenia.module.track.bean.recommend.RecommendRsp
import kotlinx.coroutines.CoroutineScope

// Resets paging and loads the first page of recommendations.
internal class FirstRecommendPageLoad(
    private val model: HomeTabViewModel
) : suspend (CoroutineScope) -> RecommendRsp? {

    override suspend fun invoke(scope: CoroutineScope) : RecommendRsp? {
        // The page index is written to the view model before the request, so later page loads
        // count on from page 1.
        model.pageIndex = 1
        return model.requestReCommend(model.pageIndex)
    }
}
