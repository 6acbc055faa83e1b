/*
 * Placeholder item for when there are no recommendations; its priority is the ordinal of
 * Priority.NO_DATA.
 */
package com.torbenia.module.commerce.details.bean.recommended

import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.common.bean.IPriority

//暂无推荐数据
class ProductDetailsRecommendNoDataBean : IPriority {
    override val priority: Int
        get() = Priority.NO_DATA.ordinal

}
