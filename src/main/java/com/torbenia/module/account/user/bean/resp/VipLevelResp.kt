/*
 * Describes one VIP level with its display text, current and next-level experience, and its
 * benefits as nested LegalRightDetail entries; every property has a default, so an instance can be
 * built with no arguments.
 */
package com.torbenia.module.account.user.bean.resp

data class VipLevelResp(
    val cardImgUrl: String = "",
    val cnlevelName: String = "",
    val isNowLevel: Boolean = false,
    val legalRightDetail: List<LegalRightDetail> = listOf(),
    val levelCode: Int = 1,
    val levelName  : String = "",
    /**
     * 当前经验值
     */
    val experience: Int = 0,
    /**
     * 下个等级经验值
     */
    val nextLevelExperience: Int = 0,
    val nextLevelRemark: String = ""
) {
    /**
     * One benefit of a level; birthdayDiscount is typed Any and defaults to a new plain object
     * rather than null.
     */
    data class LegalRightDetail(
        val birthdayDiscount: Any = Any(),
        val deductionAmount : Int = 0,
        val deductionPoint: Int = 0,
        val highlight: List<String> = listOf(),
        val id: String = "",
        val imgUrl: String = "",
        val name: String = "",
        val obtainAmount: Int = 0,
        val obtainPoint: Int = 0,
        val remark: String = "",
        val type: Int = 0,
        val h5Url: String = "",
        val isComing: Boolean = false
    )
}
