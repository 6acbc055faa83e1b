/*
 * Groups share, update, QR and gift-cart configuration values; each defaults to an empty string or
 * false, and Serializable lets Java serialization store it.
 */
package com.torbenia.module.common.bean

import java.io.Serializable

data class ConfigureModel(
    var shareInfoTitle: String = "",
    var shareInfoMiniprogramImageUrl: String = "",
    var productDetailsSloganUrl: String = "",
    var updateMessage: String = "",
    var updateTitle: String = "",
    var updateForced: Boolean = false,
    var qrSwitch: Boolean = false,
    var qrTarget: String = "",
    val giftCartTarget: String = "",
    val updateBoundaryVersion: String = ""
) : Serializable
