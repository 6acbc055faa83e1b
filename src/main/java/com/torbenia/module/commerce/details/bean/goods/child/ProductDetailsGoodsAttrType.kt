/*
 * Closed set of four singleton kinds, where Null is ProductDetailsGoodsAttrBean's default type.
 */
package com.torbenia.module.commerce.details.bean.goods.child

sealed class ProductDetailsGoodsAttrType {
    object Group : ProductDetailsGoodsAttrType()
    object Spec : ProductDetailsGoodsAttrType()
    object Promotion : ProductDetailsGoodsAttrType()
    object Null : ProductDetailsGoodsAttrType()
}
