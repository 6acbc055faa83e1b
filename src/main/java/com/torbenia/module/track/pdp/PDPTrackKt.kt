/*
 * Copies the identifying product fields of PDPCommonTrackData into a PicShowTrackData, recording
 * the picture's position as position_rank.
 */
package com.torbenia.module.track.pdp

fun PDPCommonTrackData.toPicShowTrackData(position:Int): PicShowTrackData {
    return PicShowTrackData(
        item_id = this.item_id,
        item_type = this.item_type,
        spu_id = this.spu_id,
        title = this.title,
        brand_name = this.brand_name,
        position_rank = position,
        category = this.category
    )
}
