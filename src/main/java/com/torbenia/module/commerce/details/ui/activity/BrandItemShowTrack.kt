/*
 * Exposure tracker for the brand list. For a shown item index and its view, it reports an
 * item-show event through andCheckViewExposure, with the brand data's expId, strategyId and logId.
 */
package com.torbenia.module.commerce.details.ui.activity

import android.view.View
import com.torbenia.module.commerce.details.bean.brand.ProductDetailsBrandBean
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.ext.andCheckViewExposure

internal class BrandItemShowTrack(private val data: ProductDetailsBrandBean) :
    (Int, View) -> Unit {
    override fun invoke(index: Int, view: View) {
        // Indexes outside the content list are skipped, so a view past the end sends nothing.
        if (index in data.content.indices) {
            andCheckViewExposure(view) {
                // The rank is 1-based: index 0 is reported as 1.
                GoodsTrack.eventItemShow(
                    index + 1,
                    "ProductDetails_Brand",
                    data.expId,
                    data.strategyId,
                    data.logId,
                    data.content[index]
                )
            }
        }
    }
}
