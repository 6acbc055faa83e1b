/*
 * Exposure listener for single items of a brand component. Given an item index and its view, it
 * looks up the item and sends an operation-show event under the component's tab name. The event is
 * sent only if the view passes the exposure check and the item's gate runs the block.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View
import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

/*
* The brand item expose action.
*/
internal class BrandItemExposure(private val model: BrandModel) : (Int, View) -> Unit {

    override fun invoke(index: Int, view: View) {
        // index must lie within model.content. An out-of-range index throws before any exposure
        // check.
        val item = model.content[index]
        andCheckViewExposure(view = view) {
            // send this brand component item data to tracer.
            item.isCanExposed {
                // Ranking is one-based, so index 2 is sent as 3.
                MainDataTrack.eventHomeOperationShow(
                    tabName = model.tabName,
                    operationName = item.name,
                    operationDefaultName = OperateType.ofName("7"),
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
