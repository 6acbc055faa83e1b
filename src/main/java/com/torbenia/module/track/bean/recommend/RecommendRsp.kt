/*
 * Paged recommendation response carrying tracking ids alongside the content list.
 */
package com.torbenia.module.track.bean.recommend

import com.torbenia.module.track.model.goods.Exp

/**
 * Defaults are true for pageFooter, null for every id and an empty content list.
 */
data class RecommendRsp(
    val pageFooter: Boolean = true,
    val log_id: String? = null, // 神策日志id
    @Exp val exp_id: String? = null, // 实验id
    val strategy_id: String? = null, // 模型编号ID
    val content: List<RecommendContent> = listOf()
)
