/*
 * Pairs a CharSequence of content with a tag that defaults to empty.
 */
package com.torbenia.module.commerce.details.bean.goods.child

data class ProductDetailsGoodsAttrTextBean(
    val content: CharSequence,
    val tag: String = "",
)
