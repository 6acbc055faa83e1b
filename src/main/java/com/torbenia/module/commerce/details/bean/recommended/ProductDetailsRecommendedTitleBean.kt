/*
 * Title item for the recommended products section; its title stays null until a caller assigns it.
 */
package com.torbenia.module.commerce.details.bean.recommended

import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.common.bean.IPriority

//推荐商品标题
class ProductDetailsRecommendedTitleBean : IPriority {
    var title: String? = null

    override val priority: Int
        get() = Priority.RECOMMEND_TITLE.ordinal

}
