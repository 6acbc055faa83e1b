/*
 * Describes one entry of either list in HotWordAndCategoryResp, and nests a Meta.
 */
package com.torbenia.module.search.bean.resp

data class SearchResp(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val subType: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    val metaType: String = "",
    val target: String = "",
    val actionType: Int = -1,
    val meta: Meta = Meta()
)
