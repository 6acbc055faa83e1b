/*
 * Holds one hot category's display, target and campaign fields; every field has a default, so it
 * can be built empty.
 */
package com.torbenia.module.search.model

data class HotCategory(
    val moduleName: String = "",
    val pageTarget: String = "",
    val categoryImage: String = "",
    val categoryName: String = "",
    val categoryId: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
)
