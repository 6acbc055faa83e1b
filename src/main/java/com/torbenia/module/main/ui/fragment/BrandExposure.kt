/*
 * Exposure action for a whole brand component. Ranking 0 marks the component itself, while its
 * items are sent with one-based rankings.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

/**
 * The brand expose action.
 */
internal class BrandExposure(private val model: BrandModel) : () -> Unit {

    /**
     * Invoke this action may send this brand component data to tracer.
     */
    override fun invoke() {
        // The event is built inside the isCanExposed block, so the model decides whether this
        // exposure is reported at all.
        model.isCanExposed {
            MainDataTrack.eventHomeOperationShow(
                tabName = model.tabName,
                operationName = model.name,
                operationDefaultName = OperateType.ofName("7"),
                positionRanking = 0,
                campaignId = model.campaignId,
                campaignName = model.campaignName,
                campaignTarget = model.target,
                content = model.name
            )
        }
    }

}
