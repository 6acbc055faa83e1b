/*
 * Product tag holding an id, a name and a numeric type code.
 */
package com.torbenia.module.track.bean.recommend

data class RecommendProductTag(
    val id: String = "",
    val name: String = "",
    val type: Int = 0
){
    /**
     * True when type is 20 or 30, or the name equals either activity alias, so a tag with type 0
     * named 限时直降 still counts.
     */
    fun isAct() = type == TagType.ACT_LIMIT_TIME_REDUCE.type || type == TagType.ACT_LIMIT_TIME_DISCOUNT.type || name == "限时直降" || name == "限时折扣"
}
