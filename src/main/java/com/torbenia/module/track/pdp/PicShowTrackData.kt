package com.torbenia.module.track.pdp

import java.io.Serializable

// 图片展示数据描述
data class PicShowTrackData(
    // item id
    val item_id: String,
    // item type,点击的item类型
    val item_type: String,
    // spu id
    val spu_id: String,
    // title
    val title: String,
    // category
    val category: String,
    // brand name
    val brand_name: String,
    // position rank
    val position_rank: Int
): Serializable
