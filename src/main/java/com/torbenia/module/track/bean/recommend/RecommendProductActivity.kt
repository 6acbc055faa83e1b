package com.torbenia.module.track.bean.recommend

/**
 * 活动下标签：
 * ACT_LIMIT_TIME_REDUCE("限时直降", 20),
 * ACT_LIMIT_TIME_DISCOUNT("限时折扣", 30);
 *
 * 标签下标签：
 * OVERSEA("境外海淘", 110),
 * BLACK_MARKET("黑市商品", 120)
 */
data class RecommendProductActivity(
    val id: String = "",//活动id
    val name: String = "", //活动名称
    val type: Int = 0, //活动类型 20-限时直降 30-限时折扣
)
