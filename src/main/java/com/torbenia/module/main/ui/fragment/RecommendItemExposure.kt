/*
 * Exposure action for one recommended product in a home tab's list.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.common.ext.indexOfFirstOrNull
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.recommend.RecommendContent

internal class RecommendItemExposure(
    private val dataPos: Int,
    private val fragment: HomeTabFragment
) : Function0<Unit> {
     override fun invoke() {
         // Ranking counts from the first recommended entry. With the first one at data index 4,
         // dataPos 6 is sent as 3. If there is no recommended entry, the offset is 0.
         GoodsTrack.eventItemShow(
             dataPos - (fragment.adapter.data.indexOfFirstOrNull { it is RecommendContent }
                 ?: 0) + 1, "Home_Bottom",
             fragment.viewModel.expId, fragment.viewModel.strategyId, fragment.viewModel.logId,
             fragment.adapter.data[dataPos] as RecommendContent, fragment.tabName
         )
     }
 }
