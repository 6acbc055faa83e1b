/*
 * Exposure listener for single items of a selection component. An item is reported only after its
 * view passes the exposure check and the item's isCanExposed gate runs the block.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View
import com.torbenia.module.main.model.home.SelectionModel
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class SelectionItemExposure(private val model: SelectionModel) :
    (Int, View) -> Unit {
    override fun invoke(index: Int, view: View) {
        // index must be a valid position in model.content, or this lookup throws.
        val item = model.content[index]
        andCheckViewExposure(view = view) {
            // send selection item data to tracer.
            item.isCanExposed {
                // Ranking is one-based, so index 0 is sent as 1. The default name is the one for
                // type "5".
                MainDataTrack.eventHomeOperationShow(
                    tabName = model.tabName,
                    operationName = item.name,
                    operationDefaultName = OperateType.ofName("5"),
                    positionRanking = index + 1,
                    campaignId = item.campaignId,
                    campaignName = item.campaignName,
                    campaignTarget = item.target,
                    content = item.name
                )
            }
        }
    }
}
