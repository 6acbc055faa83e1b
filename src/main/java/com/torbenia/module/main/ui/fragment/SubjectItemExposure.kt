/*
 * Exposure listener for the items shown on a subject component's pager. A slot on the current page
 * is mapped to an item index, then reported after the view exposure check and the item's
 * isCanExposed gate.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class SubjectItemExposure(
    private val model: SubjectModel,
    private val pager: ViewPager
) : (Int, View) -> Unit {

    override fun invoke(index: Int, view: View) {
        // each page shows two items.
        val realSize = model.content.size / 2 + (model.content.size % 2)
        // realSize is the page count, rounded up. With 7 items there are 4 pages, so currentItem 6
        // wraps to page 2 and slot 1 maps to item 5.
        val realIndex = pager.currentItem % realSize * 2 + index
        // Only the last page of an odd-sized list has an empty second slot, and that slot reports
        // nothing.
        if (realIndex >= model.content.size) {
            return
        }

        val item = model.content[realIndex]
        andCheckViewExposure(view = view) {
            // track this subject component item data to tracer.
            item.isCanExposed {
                // Ranking is the item's position in the whole content plus one, not its slot on
                // the page.
                MainDataTrack.eventHomeOperationShow(
                    tabName = model.tabName,
                    operationName = item.name,
                    operationDefaultName = OperateType.ofName("3"),
                    positionRanking = realIndex + 1,
                    campaignId = item.campaignId,
                    campaignName = item.campaignName,
                    campaignTarget = item.target,
                    content = item.name
                )
            }
        }
    }
}
