/*
 * Closed set of two singleton goods kinds for exhaustive when checks.
 */
package com.torbenia.module.commerce.details.bean

/**
 * 特殊的商品类型
 */
sealed class GoodsType {
    object Combination: GoodsType()
    object Brand: GoodsType()
}
