/*
 * Tab detail entry holding campaign fields, child HomeItemModel content and a Meta, usable as an
 * XBanner item and serializable.
 */
package com.torbenia.module.main.model

import com.stx.xhb.androidx.entity.BaseBannerInfo
import java.io.Serializable

/**
 * _subType is derived once at construction, so later assignments to subType do not change it.
 */
data class TabInnerDetailsModel(
    var campaignId: String? = "",
    var campaignName: String? = "",
    var content: List<HomeItemModel> = arrayListOf(),
    var id: String = "",
    var meta: Meta = Meta(),
    var metaType: String? = "",
    var name: String? = null,
    var subType: String? = "",
    var type: String? = "",
    var target: String? = "",
) : BaseBannerInfo, Serializable {

    // subType 转为整数，无法解析时为 0
    val _subType = subType?.toIntOrNull() ?: 0

    /**
     * A null meta.imageUrl yields an empty string.
     */
    override fun getXBannerUrl(): Any {
        return meta.imageUrl ?: ""
    }

    override fun getXBannerTitle(): String {
        return ""
    }
}
