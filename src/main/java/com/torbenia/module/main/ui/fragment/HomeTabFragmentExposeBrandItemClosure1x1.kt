package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

/**
 * The brand expose action.
 */
internal class HomeTabFragmentExposeBrandItemClosure1x1(private val model: BrandModel) : () -> Unit {

    /**
     * Invoke this action may send this brand component data to tracer.
     */
    override fun invoke() {
        model.isCanExposed {
            MainDataTrack.eventHomeOperationShow(
                tabName = model.tabName,
                moduleName = model.name,
                operationArea = OperateType.ofName("7"),
                row = 0,
                campaignId = model.campaignId,
                campaignName = model.campaignName,
                target = model.target,
                itemName = model.name
            )
        }
    }

}
