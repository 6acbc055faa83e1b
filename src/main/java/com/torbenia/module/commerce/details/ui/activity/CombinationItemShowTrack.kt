/*
 * Exposure tracker for the best-combination list. When the tracked child is a RecyclerView,
 * retrieveItemShowPos yields the position of each shown child. Each position is mapped to an index
 * in the full combination list and reported as an item-show event.
 */
package com.torbenia.module.commerce.details.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.commerce.details.bean.combination.ProductDetailsCombinationBean
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.ext.retrieveItemShowPos

internal class CombinationItemShowTrack(
    private val data: ProductDetailsCombinationBean
) : (Int, View) -> Unit {
    override fun invoke(position: Int, rvChild: View) {
        // Any other type of child view is ignored.
        if (rvChild is RecyclerView) {
            retrieveItemShowPos(rvChild) { childPos, view ->
                // each page of the combination list shows two items
                val showPos = data.currentPageIndex * 2 + childPos
                // Example: currentPageIndex 2 and childPos 1 give 2 * 2 + 1 = 5, reported as rank
                // 6. Indexes past the end of the item list are dropped.
                if (showPos in data.item.indices) {
                    andCheckViewExposure(view) {
                        // This event passes null for all three id fields.
                        GoodsTrack.eventItemShow(
                            showPos + 1,
                            "ProductDetails_BestCombo",
                            null,
                            null,
                            null,
                            data.item[showPos]
                        )
                    }
                }
            }
        }
    }
}
