/*
 * Pairs one tracking item with a product card, both defaulting to new instances, plus a mutable
 * timestamp starting at 0.
 */
package com.torbenia.module.track.bean.recommend

import com.torbenia.module.track.bean.ProductCard

/**
 * 基础需要留下位置给神策，所以只定义神策字段，然后加上product
 */
data class RecommendContent(
    val item: SensorsItem = SensorsItem(),
    val product: ProductCard = ProductCard()
){
    var currentTimeMillis = 0L
}
