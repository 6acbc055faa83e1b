/*
 * Exposure action for one item of an event component. The item and its index come through
 * AtomicReferences that are read only when the action runs, so the values stored last are the ones
 * sent.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.EventModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType
import java.util.concurrent.atomic.AtomicReference

internal class EventItemExposure(
    private val model: AtomicReference<HomeItemModel?>,
    private val data: EventModel,
    private val realIndex: AtomicReference<Int?>
): () -> Unit {
    override fun invoke() {
        trackExposure()
    }
    private fun trackExposure() {
        // Both references must hold non-null values when this runs, since each !! read throws on
        // null. The stored index plus one is sent as ranking, so index 0 ranks as 1.
        model.get()!!.isCanExposed {
            MainDataTrack.eventHomeOperationShow(
                data.tabName,
                model.get()!!.name,
                OperateType.ofName("8"),
                realIndex.get()!! + 1,
                model.get()!!.campaignId,
                model.get()!!.campaignName,
                model.get()!!.target,
                model.get()!!.name
            )
        }
    }
}
