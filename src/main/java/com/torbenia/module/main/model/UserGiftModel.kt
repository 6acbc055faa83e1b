/*
 * Serializable gift record with campaign, type and Meta fields, where showState defaults to true.
 */
package com.torbenia.module.main.model

import java.io.Serializable

/**
 * Here meta may be null and campaignId may not, the reverse of TabInnerDetailsModel.
 */
data class UserGiftModel(
    var campaignName: String? = "",
    var meta: Meta? = Meta(),
    var id: String? = "",
    var metaType: String? = "",
    var name: String? = "",
    var subType: String? = "",
    var target: String? = "",
    var type: String? = "",
    var campaignId: String = "",
    var showState: Boolean = true,
) : Serializable
