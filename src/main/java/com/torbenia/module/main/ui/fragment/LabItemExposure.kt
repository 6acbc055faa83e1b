/*
 * Exposure listener for the items on a lab component's pager. It maps a slot on the current page
 * to an item in the component's content.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class LabItemExposure(
    private val data: LabModel,
    private val pager: ViewPager
): (Int, View) -> Unit {
    override fun invoke(i: Int, view: View) {
        // Each pager page shows two items
        val count = (data.content.size / 2) + (data.content.size % 2)
        // count is the number of pages, rounded up, and currentItem modulo count wraps pager
        // positions past the last page. For example, 5 items give 3 pages, so currentItem 4 is
        // page 1 and slot 1 maps to item 3.
        val realIndex = ((pager.currentItem % count) * 2) + i
        // The last page of an odd-sized list holds one item, so its second slot is ignored.
        if (realIndex >= data.content.size) {
            return
        }
        val model = data.content[realIndex]
        andCheckViewExposure(view) {
            model.isCanExposed {
                MainDataTrack.eventHomeOperationShow(
                    data.tabName,
                    model.name,
                    OperateType.ofName("6"),
                    realIndex + 1,
                    model.campaignId,
                    model.campaignName,
                    model.target,
                    model.name
                )
            }
        }
    }
}
