package com.torbenia.module.main.model

import java.io.Serializable

/**
 * The top banners and the splash ad: a content block whose items are operation items.
 */
data class BannerContentModel(
    val content: List<HomeItemModel>? = emptyList(),
    var id: String? = "",
    var metaType: String? = "",
    var name: String? = "",
    var type: String? = ""
) : Serializable
