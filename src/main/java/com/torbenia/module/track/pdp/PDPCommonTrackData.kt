/*
 * Serializable set of product, shop, page and activity fields shared by the detail page's tracking
 * events. PDPTrack sets market_price and discount_percent, the only var properties, to null before
 * most events.
 */
package com.torbenia.module.track.pdp

import java.io.Serializable

data class PDPCommonTrackData(
    val item_id :String,
    val item_type:String,
    val spu_id:String,
    val title:String,
    val category:String,
    val brand_name:String,
    val present_price: Double?,
    var market_price: Double?,
    var discount_percent:Int?,
    val shop_name:String,
    val current_page:String,
    val activity_id:String?,
    val activity_type:String?,
    val activity_name:String?,
    val class_name:String?,
    val is_collected:Boolean?
):Serializable
