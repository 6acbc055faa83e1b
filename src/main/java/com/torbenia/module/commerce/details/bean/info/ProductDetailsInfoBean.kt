/*
 * A titled section of prioritised items that is itself prioritised.
 */
package com.torbenia.module.commerce.details.bean.info

import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.common.bean.IPriority

/**
 * 描述：商品详情页展示数据
 */
data class ProductDetailsInfoBean(val title: String, val items: List<IPriority>) : IPriority {

    /**
     * This value follows the declaration order of the enum constants.
     */
    override val priority: Int = Priority.DETAILS.ordinal

    /**
     * It is declared in the body, so equals, hashCode and copy ignore it.
     */
    var isExpanded = false
}
