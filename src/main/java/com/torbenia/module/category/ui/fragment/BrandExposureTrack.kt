/*
 * Exposure tracking for brand list items. For an index inside the brand's list, it records an
 * operation show event once the exposure-time check on the view passes. The event carries the
 * category name, a fixed operate type, a 1-based position and that item's campaign fields.
 */
package com.torbenia.module.category.ui.fragment

import android.view.View
import com.torbenia.module.category.bean.CategoryBrand
import com.torbenia.module.track.category.CategoryDataTrack
import com.torbenia.module.track.operation.OperateType
import com.torbenia.module.track.ext.andCheckViewExposureByLimitTime

internal class BrandExposureTrack(private val data: CategoryBrand) : (Int, View) -> Unit {
    override fun invoke(index: Int, view: View) {
        // Indexes outside the list are skipped; for example, index 3 on a three-item list records
        // nothing, and index 0 is reported as position 1.
        if (index in 0 until data.list.size) {
            val child = data.list[index]
            andCheckViewExposureByLimitTime(view) {
                CategoryDataTrack.eventOperationShow(
                    data.categoryHierarchy.name,
                    OperateType.ofName("7"),
                    index + 1,
                    child.campaignId,
                    child.campaignName,
                    child.target,
                    child.title
                )
            }
        }
    }
}
