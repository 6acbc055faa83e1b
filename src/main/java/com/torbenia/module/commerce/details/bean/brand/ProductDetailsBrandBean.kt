/*
 * Bean holding a brand's id and recommended content, plus nullable ids that can be replaced later.
 * It reports its priority from Priority.BRAND.
 */
package com.torbenia.module.commerce.details.bean.brand

import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.track.bean.recommend.RecommendContent

class ProductDetailsBrandBean(var expId:String?,
                              var strategyId:String?,
                              var logId:String?,
                              val brandId: String,
                              val content: List<RecommendContent> = emptyList()
) : IPriority {
    /**
     * BRAND is the fourth declared constant, so this value is 3; reordering Priority changes it.
     */
    override val priority: Int = Priority.BRAND.ordinal

}
