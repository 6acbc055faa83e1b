/*
 * Handles a tap on a recent-products card. It routes to the card's target page, then sends an
 * operation-click event with the card's tab, name and campaign fields.
 */
package com.torbenia.module.main.ui.adapter.item

import android.view.View
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

/**
 * 点击数据卡片
 */
internal class NewProductMoreClick(private val data: RecentModel) : (View) -> Unit {
    override fun invoke(p1: View) {
        RouterManager.jumpToPage(data.target)
        // The jump starts before the event is tracked. A null meta sends a null campaign target.
        MainDataTrack.eventHomeOperationClick(
            channelName = data.tabName,
            operationName = data.name,
            operationDefaultName = OperateType.ofName("4"),
            campaignId = data.campaignId,
            campaignName = data.campaignName,
            campaignTarget = data.meta?.target
        )
    }
}
