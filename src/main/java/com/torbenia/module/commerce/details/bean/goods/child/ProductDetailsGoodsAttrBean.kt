/*
 * Groups a label, a list of untyped content items, an arrow flag, a kind defaulting to Null, and a
 * one-line cap.
 */
package com.torbenia.module.commerce.details.bean.goods.child

data class ProductDetailsGoodsAttrBean(
    val typeName: CharSequence,
    val content: List<Any>,
    val showArrow: Boolean = false,
    val type: ProductDetailsGoodsAttrType = ProductDetailsGoodsAttrType.Null,
    val maxLine:Int = 1,
)
