/*
 * Groups recommended items into one section. Its priority is the position of COMBINATION in the
 * Priority enum.
 */
package com.torbenia.module.commerce.details.bean.combination

import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.track.bean.recommend.RecommendContent

class ProductDetailsCombinationBean(val item: List<RecommendContent>) : IPriority {
    override val priority: Int
        get() = Priority.COMBINATION.ordinal
    /**
     * Mutable page position that starts at zero, stored alongside the item list in this plain
     * class.
     */
    var currentPageIndex = 0

    companion object{
        const val CHUNK_SIZE = 2
    }
}
