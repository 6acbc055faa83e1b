package com.torbenia.module.track.operation

import com.torbenia.module.track.DataTrack

object OperationDataTrack {

    /**
     * 运营位打点-点击
     * @param operationName 运营位置名称
     * @param positionRanking 在运营位所在区域的排序(“0”表示无排序)
     * @param page 操作页面(给页面编码)
     * @param campaignId 对应战役Id
     * @param campaignName 对应战役名称
     * @param campaignTarget 对应战役目标
     * @param content 跳转内容
     */
    fun eventOperationClick(
        operationName: String,
        positionRanking: Int = 0,
        page: String,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null,
    ) {
        eventOperation(
            "OperationFieldClick",
            operationName,
            positionRanking,
            page,
            campaignId,
            campaignName,
            campaignTarget,
            content
        )
    }

    /**
     * 运营位打点-曝光
     * @param operationName 运营位置名称
     * @param positionRanking 在运营位所在区域的排序(“0”表示无排序)
     * @param page 操作页面(给页面编码)
     * @param campaignId 对应战役Id
     * @param campaignName 对应战役名称
     * @param campaignTarget 对应战役目标
     * @param content 跳转内容
     */
    fun eventOperationShow(
        operationName: String,
        positionRanking: Int = 0,
        page: String,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null,
    ) {
        eventOperation(
            "OperationFieldShow",
            operationName,
            positionRanking,
            page,
            campaignId,
            campaignName,
            campaignTarget,
            content
        )
    }

    private fun eventOperation(
        eventName: String,
        operationName: String,
        positionRanking: Int = 0,
        page: String,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null,
    ) {
        DataTrack.eventClick(eventName) {
            put("operation_field_name", operationName)
            put("position_rank", positionRanking)
            put("page", page)
            put("campaign_id", campaignId)
            put("campaign_name", campaignName)
            put("campaign_target", campaignTarget)
            content?.let {
                put("content", it)
            }
        }
    }

}
