/*
 * Maps tag type codes to aliases; RecommendProductTag.isAct checks the first two.
 */
package com.torbenia.module.track.bean.recommend

enum class TagType(val type:Int,val alias:String) {
    ACT_LIMIT_TIME_REDUCE(20,"限时直降"),ACT_LIMIT_TIME_DISCOUNT(30,"限时折扣"),OVERSEA(110,"境外海淘"),BLACK_MARKET(120,"黑市商品")
}
