/*
 * Exposure action for one home banner. When invoked, it sends an operation-show event with the
 * banner's campaign fields.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class BannerExposure(private val bannerDetail: HomeItemModel, private val position: Int) : () -> Unit {
    override fun invoke() {
        // Tab name and default name are sent empty. A null banner name falls back to the default
        // name for type "1". The zero-based position becomes a one-based ranking, so position 0 is
        // sent as 1.
        MainDataTrack.eventHomeOperationShow(
            tabName = "",
            operationName = bannerDetail.name ?: OperateType.ofName("1"),
            operationDefaultName = "",
            positionRanking = position + 1,
            campaignId = bannerDetail.campaignId,
            campaignName = bannerDetail.campaignName,
            campaignTarget = bannerDetail.target,
            content = bannerDetail.name,
        )
    }

}
