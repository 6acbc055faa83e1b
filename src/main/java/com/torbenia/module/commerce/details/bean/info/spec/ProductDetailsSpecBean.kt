/*
 * Holds one product parameter as a key and value pair and reports a fixed priority of 1 through
 * IPriority.
 */
package com.torbenia.module.commerce.details.bean.info.spec

import com.torbenia.module.common.bean.IPriority

/**
 * 描述：商品详情页--商品参数（参数名：参数值）
 */
data class ProductDetailsSpecBean(
        val key: String,
        val value: String
) : IPriority {

    override val priority: Int = 1
}
