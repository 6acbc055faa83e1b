/*
 * Holds one hot tag's shown text, search text, hot flag and campaign fields; every field has a
 * default.
 */
package com.torbenia.module.search.model

data class HotWordTag(
    val moduleName: String = "",
    val displayText: String = "",
    val searchText: String = "",
    val isHot: Boolean = false,
    val pageTarget: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
)
