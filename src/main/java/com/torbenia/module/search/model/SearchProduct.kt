/*
 * Search result product, with prices kept as strings. promotionPrice, className and favourite have
 * no defaults, so callers must pass them, even as null. Only officialPrice is mutable.
 */
package com.torbenia.module.search.model

data class SearchProduct(
    val activities: List<BrandActivity> = emptyList(),
    val brandName: String = "",
    val goodsName: String = "",
    val image: String = "",
    val internationalProducts: Boolean = false,
    val price: String = "0",
    val promotionPrice: String?,
    var officialPrice: String = "0.0",
    val spuId: String = "",
    val skuId: String = "",
    val category: String = "",
    val tags: List<ProductTag> = emptyList(),

    val className: String?,
    val favourite: Boolean?
)
