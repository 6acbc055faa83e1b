/*
 * A text entry for a details section, with an optional title and a spacing that defaults to a
 * dimension resource value.
 */
package com.torbenia.module.commerce.details.bean.info.text

import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.commerce.details.R
import com.torbenia.module.common.bean.IPriority

/**
 * 描述：Content Info Type - Text
 */
data class ProductDetailsTextBean(
        val content: String,
        val title: String = "",
        val interval: Int = R.dimen.dp_24.dimenRes// 数据item间隔
) : IPriority {

    /**
     * It is fixed at 1, the same as the image entry.
     */
    override val priority: Int = 1
}
