/*
 * Exposure action for one item in a recent-products component. The item and its index are held in
 * AtomicReferences and read when the action runs, so whatever was stored last is sent with the
 * component's tab name.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType
import java.util.concurrent.atomic.AtomicReference

/**
 * The recent indexed expose action.
 */
internal class NewerProductItemExposure(
    private val item: AtomicReference<HomeItemModel?>,
    private val model: RecentModel,
    private val realIndex: AtomicReference<Int?>
) : () -> Unit {

    /**
     * Invoke this action may track this recent component item data to tracer.
     */
    override fun invoke() {
        // Both references must hold non-null values before invocation, since each !! read throws
        // on null. Ranking is the stored index plus one, so index 0 is sent as 1.
        item.get()!!.isCanExposed {
            MainDataTrack.eventHomeOperationShow(
                tabName = model.tabName,
                operationName = item.get()!!.name,
                operationDefaultName = OperateType.ofName("4"),
                positionRanking = realIndex.get()!! + 1,
                campaignId = item.get()!!.campaignId,
                campaignName = item.get()!!.campaignName,
                campaignTarget = item.get()!!.target,
                content = item.get()!!.name
            )
        }
    }

}
