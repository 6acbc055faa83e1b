/*
 * Exposure action for a subject component as a whole, reported through the model's isCanExposed
 * gate.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

/**
 * The subject expose action.
 */
internal class SubjectExposure(private val model: SubjectModel) : () -> Unit {

    /**
     * Invoke this action may send this specific subject data to tracer.
     */
    override fun invoke() {
        model.isCanExposed {
            // Ranking 0 stands for the component summary, unlike its items' one-based rankings.
            // The default name is the one for type "3", and the name is sent again as content.
            MainDataTrack.eventHomeOperationShow(
                tabName = model.tabName,
                operationName = model.name,
                operationDefaultName = OperateType.ofName("3"),
                positionRanking = 0,
                campaignId = model.campaignId,
                campaignName = model.campaignName,
                campaignTarget = model.target,
                content = model.name
            )
        }
    }

}
