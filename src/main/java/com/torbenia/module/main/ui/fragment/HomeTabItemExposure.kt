/*
 * Dispatches exposure for the rows of a home tab's list. It converts a list position into an index
 * into the adapter's data, then routes by the type of that data. A recommended product goes
 * straight through the view exposure check with a RecommendItemExposure action. Each component
 * model type is passed, with its view, to the matching fragment method, which handles that
 * component's own exposure.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View
import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.main.model.home.EventModel
import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.model.home.SelectionModel
import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.module.track.ext.andCheckViewExposure

/*
* The home tab item expose listener.
*/
internal class HomeTabItemExposure(private val fragment: HomeTabFragment) :
    (Int, View) -> Unit {
    override fun invoke(index: Int, view: View) {
        // Header views occupy the first positions. With 2 headers, position 5 maps to data index
        // 3, and positions 0 and 1 map to negative indexes.
        val realIndex = index - fragment.adapter.headerLayoutCount
        // Positions that map before or beyond the data, such as headers, are ignored.
        if (realIndex < 0 || realIndex >= fragment.adapter.data.size) {
            return
        }

        // A data type not listed here sends nothing.
        when (fragment.adapter.data[realIndex]) {
            is RecommendContent -> andCheckViewExposure(
                view = view,
                block = RecommendItemExposure(realIndex, fragment)
            )
            is SubjectModel -> {
                // subject component.
                fragment.exposeSubjectItem(
                    view, fragment.adapter.data[realIndex] as SubjectModel
                )
            }
            is RecentModel -> {
                // recent component.
                fragment.exposeNewerProductItem(
                    view, fragment.adapter.data[realIndex] as RecentModel
                )
            }
            is SelectionModel -> {
                // selection component.
                fragment.exposeSelectionItem(
                    view, fragment.adapter.data[realIndex] as SelectionModel
                )
            }
            is BrandModel -> {
                // brand component.
                fragment.exposeBrandItem(
                    view, fragment.adapter.data[realIndex] as BrandModel
                )
            }
            is LabModel -> {
                // lab component.
                fragment.exposedLabItem(
                    view, fragment.adapter.data[realIndex] as LabModel
                )
            }
            is EventModel -> {
                // event component.
                fragment.exposedEventItem(
                    view, fragment.adapter.data[realIndex] as EventModel
                )
            }
        }
    }
}
