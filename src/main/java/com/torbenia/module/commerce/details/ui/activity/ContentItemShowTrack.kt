/*
 * Routes the exposure of a main-list row to the activity. The adapter position is turned into a
 * data index, and the activity's tracking method for that bean type is called.
 */
package com.torbenia.module.commerce.details.ui.activity

import android.view.View
import com.torbenia.module.commerce.details.bean.brand.ProductDetailsBrandBean
import com.torbenia.module.commerce.details.bean.combination.ProductDetailsCombinationBean
import com.torbenia.module.commerce.details.bean.goods.ProductDetailsGoodsBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedBean

internal class ContentItemShowTrack(private val activity: ProductDetailsActivity) :
    (Int, View) -> Unit {
    override fun invoke(position: Int, view: View) {
        // Adapter positions include header views. For example, position 3 with one header gives
        // data index 2.
        val realPos = position - activity.adapter.headerLayoutCount
        // Header rows give negative indexes and are skipped, as are positions past the data.
        if (realPos in activity.adapter.data.indices) {
            // Only goods tracking takes just the view. Bean types that match no branch send
            // nothing.
            when (val item = activity.adapter.data[realPos]) {
                is ProductDetailsGoodsBean -> activity.trackGoodsProduct(view)
                is ProductDetailsRecommendedBean -> activity.trackRecommendProduct(
                    view,
                    item,
                    realPos
                )
                is ProductDetailsBrandBean -> activity.trackBrandProduct(item, realPos)
                is ProductDetailsCombinationBean -> activity.trackCombination(item, realPos)
            }
        }
    }
}
