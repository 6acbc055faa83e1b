/*
 * Serializable bundle of add-to-cart count, item norm and low-stock flag wrapped around
 * PDPCommonTrackData.
 */
package com.torbenia.module.track.pdp

import java.io.Serializable

data class CartCommonTrackData
(
    val addCount :Int=0,
    val itemNorm:String="",
    val isLowStock:Boolean=false,
    val commonTrackData:PDPCommonTrackData
):Serializable
