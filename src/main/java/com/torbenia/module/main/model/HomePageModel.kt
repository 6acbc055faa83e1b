/*
 * Serializable home page holding its tab detail entries in content, plus id, type fields and Meta.
 */
package com.torbenia.module.main.model

import java.io.Serializable

data class HomePageModel(
    var content: MutableList<TabInnerDetailsModel> = mutableListOf(),
    var id: String? = "",
    var metaType: String? = "",
    var name: String? = "",
    var type: String? = "",
    var meta:Meta = Meta()
):Serializable
