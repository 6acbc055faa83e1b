/*
 * An image entry for a details section, with width and height defaulting to 0.
 */
package com.torbenia.module.commerce.details.bean.info.image

import com.torbenia.module.common.bean.IPriority

/**
 * 描述：商品详情页--图片数据类型
 */
data class ProductDetailsImageBean(
        val url: String,
        val width: Int = 0,
        val height: Int = 0
) : IPriority {

    override val priority: Int = 1
}
