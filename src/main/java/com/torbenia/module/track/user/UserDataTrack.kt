package com.torbenia.module.track.user

import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.operation.OperationDataTrack

/**
 * 描述：用户中心埋点
 */
object UserDataTrack {

    /**
     * 点击事件上报
     *
     * @param position  位置
     * @param name 功能名称
     * @param campaignId 活动ID
     * @param campaignName 活动名称
     * @param target 跳转目标
     */
    fun clickFunction(
        position: Int, name: String, campaignId: String = "",
        campaignName: String = "", target: String = ""
    ) {
        OperationDataTrack.eventOperationClick(
            name.ifBlank { null } ?: OperateType.ofName("13"),
            position,
            "userCenter",
            campaignId, campaignName, target
        )
        if (target.contains("shop")) MainDataTrack.clickShop("userCenter")
    }
}
