/*
 * Immutable, serializable record of one SKU click for tracking, holding identity, names, stock
 * state and prices; market price, discount, class name and category may be null.
 */
package com.torbenia.module.track.pdp

import java.io.Serializable

data class SkuClickTrackData(val sku_id: String,
                             val sku_name: String,
                             val brand_name: String,
                             val stock_situation: String,
                             val spu_id: String,
                             val title: String,
                             val present_price: Double,
                             val market_price: Double?,
                             val discount_percent: Int?,
                             val class_name: String?,
                             val category: String?
) : Serializable
