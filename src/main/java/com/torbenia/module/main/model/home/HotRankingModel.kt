/*
 * Describes a hot ranking section with its home items, tab name, campaign fields and meta.
 */
package com.torbenia.module.main.model.home

import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.Meta

data class HotRankingModel(
    val content: List<HomeItemModel> = arrayListOf(),
    val tabName: String,
    var meta: Meta? =Meta(),
    var name:String ?=null,
    var campaignId: String? = "",
    var campaignName: String? = "",
    var target: String? = ""
) : IPriority {
    /**
     * The priority is fixed at 0, the same value the banner and brand models return.
     */
    override val priority: Int get() = 0
}
