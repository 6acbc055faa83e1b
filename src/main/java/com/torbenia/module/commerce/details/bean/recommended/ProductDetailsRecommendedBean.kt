/*
 * Holds one recommended product along with its experiment, strategy and log ids; any of these ids
 * may be null, but content is always required.
 */
package com.torbenia.module.commerce.details.bean.recommended

import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.track.bean.recommend.RecommendContent

data class ProductDetailsRecommendedBean(
    val expId: String?,
    val strategyId: String?,
    val logId: String?,
    val content: RecommendContent
) : IPriority {
    override val priority: Int
        get() = Priority.RECOMMEND.ordinal

}
