/*
 * Sends the show event of one bottom recommendation. Its rank is counted from the first
 * recommended bean in the adapter data, not from the top of the list.
 */
package com.torbenia.module.commerce.details.ui.activity

import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedBean
import com.torbenia.module.common.ext.indexOfFirstOrNull
import com.torbenia.module.track.base.GoodsTrack

internal class RecommendItemShowTrack(
    private val dataPos: Int,
    private val activity: ProductDetailsActivity,
    private val data: ProductDetailsRecommendedBean
) : () -> Unit {
    override fun invoke() {
        // With no recommended bean, the offset is 0. For example, if the first one is at index 4
        // and dataPos is 6, the rank is 6 - 4 + 1 = 3.
        val headerPos =
            activity.adapter.data.indexOfFirstOrNull { bean -> bean is ProductDetailsRecommendedBean } ?: 0
        GoodsTrack.eventItemShow(
            dataPos - headerPos + 1,
            "ProductDetails_Bottom",
            data.expId,
            data.strategyId,
            data.logId,
            data.content
        )
    }
}
