/*
 * Exposure action for a whole lab component, reported through the model's isCanExposed gate.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class LabExposure(
    private val data: LabModel
): () -> Unit {
    override fun invoke() {
        trackExposure()
    }
    private fun trackExposure() {
        data.isCanExposed {
            // Arguments are positional: tab name, name, default name for type "6", ranking 0 for
            // the component itself, campaign id, campaign name, target, and the name again as
            // content.
            MainDataTrack.eventHomeOperationShow(
                data.tabName,
                data.name,
                OperateType.ofName("6"),
                0,
                data.campaignId,
                data.campaignName,
                data.target,
                data.name
            )
        }
    }
}
