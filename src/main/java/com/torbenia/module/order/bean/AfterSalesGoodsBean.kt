/*
 * Holds one after-sales goods line: identifiers, image, brand, name, spec, quantity, price and
 * line price, plus a tag and a mutable flag.
 */
package com.torbenia.module.order.bean

import com.torbenia.module.common.bean.IPriority

/// 售后商品信息模型
/// @param image 图片路径或者本地图片资源ID
data class AfterSalesGoodsBean(
    val spuId: String,
    val skuId: String,
    val image: Any,
    val brand: String,
    val goodsName: String,
    val spec: String,
    val num: Int,
    val price: Double,
    val linePrice: Double,
    val tag: Int = 0,
    var flipsSource: Boolean = false,
): IPriority {
    /**
     * Fixed at 3, whatever the field values.
     */
    override val priority = 3
}
