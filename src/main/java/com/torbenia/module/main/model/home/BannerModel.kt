/*
 * Holds one banner section's home items and its tab name, with a fixed priority of 0.
 */
package com.torbenia.module.main.model.home

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.main.model.HomeItemModel

data class BannerModel(
    val content: List<HomeItemModel> = arrayListOf(),
    val tabName: String
) : IPriority {
    override val priority: Int get() = 0
}
