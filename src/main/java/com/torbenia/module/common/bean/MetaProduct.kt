/*
 * Describes one product: brand, category, name, image, prices kept as strings, sku and spu ids, an
 * international flag, and lists of activities and tags that default to empty.
 */
package com.torbenia.module.common.bean

data class MetaProduct(
    val activities: List<Activity> = emptyList(),
    val brandName: String = "",
    val category: String = "",
    val goodsName: String = "",
    val image: String = "",
    val internationalProducts: Boolean = false,
    val officialPrice: String = "",
    val price: String = "",
    val skuId: String = "",
    val spuId: String = "",
    val tags: List<Tag> = emptyList()
) {
    /**
     * Activity and Tag have the same shape: an id and a name.
     */
    data class Activity(
        val id: String = "",
        val name: String = ""
    )

    data class Tag(
        val id: String = "",
        val name: String = ""
    )
}
