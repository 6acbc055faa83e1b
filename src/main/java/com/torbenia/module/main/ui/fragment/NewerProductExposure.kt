/*
 * Exposure action for a recent-products component as a whole. The summary event goes out only if
 * the model's isCanExposed gate runs the block.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

/**
 * The recent expose action.
 */
internal class NewerProductExposure(private val model: RecentModel) : () -> Unit {

    /**
     * Invoke this action may exposure this recent component summary to tracer.
     */
    override fun invoke() {
        model.isCanExposed {
            // Ranking 0 is sent for the component, while its items use one-based rankings. The
            // default name is the one for type "4".
            MainDataTrack.eventHomeOperationShow(
                tabName = model.tabName,
                operationName = model.name,
                operationDefaultName = OperateType.ofName("4"),
                positionRanking = 0,
                campaignId = model.campaignId,
                campaignName = model.campaignName,
                campaignTarget = model.target,
                content = model.name
            )
        }
    }

}
