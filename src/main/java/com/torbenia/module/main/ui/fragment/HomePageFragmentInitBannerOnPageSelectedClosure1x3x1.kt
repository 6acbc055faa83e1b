package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.BannerDetail
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class HomePageFragmentInitBannerOnPageSelectedClosure1x3x1(private val bannerDetail: BannerDetail, private val position: Int) : () -> Unit {
    override fun invoke() {
        MainDataTrack.eventHomeOperationShow(
            bannerId = "",
            operationName = bannerDetail.name ?: OperateType.ofName(current = "1"),
            modelId = "",
            modelIdIndex = position + 1,
            campaignId = bannerDetail.campaignId,
            campaignName = bannerDetail.campaignName,
            targetType = bannerDetail.target,
            targetValue = bannerDetail.name,
        )
    }

}
