/*
 * Forwards category-page item clicks and operation-slot show and click events to the shared
 * tracking layer. Item clicks build a "CategoryPageClick" payload through DataTrack directly. Both
 * operation events go through OperationDataTrack with the fixed source "categories".
 */
package com.torbenia.module.track.category

import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.operation.OperationDataTrack

object CategoryDataTrack {


    fun clickItem(
        category1: String,
        category2: String,
        category3: String,
        position: Int
    ) {
        DataTrack.eventClick("CategoryPageClick") {
            // Blank level names are turned into null by takeIf, so a page with only two levels
            // passes null for the third rather than "".
            put("category_level_1", category1.takeIf { it.isNotBlank() })
            put("category_level_2", category2.takeIf { it.isNotBlank() })
            put("category_level_3", category3.takeIf { it.isNotBlank() })
            put("position_rank", position)
        }
    }

    fun eventOperationShow(
        operationName: String?,
        operationDefaultName: String, //used when operationName is null or empty
        positionRanking: Int = 0,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null
    ) {
        // The fallback checks only null or empty, so a name of spaces such as "  " is still sent
        // unchanged rather than replaced by operationDefaultName.
        OperationDataTrack.eventOperationShow(
            if (operationName.isNullOrEmpty()) {
                operationDefaultName
            } else {
                operationName
            },
            positionRanking,
            "categories",
            campaignId,
            campaignName,
            campaignTarget,
            content
        )
    }

    fun eventCategoryOperationClick(
        operationName: String,
        positionRanking: Int = 0,
        campaignId: String? = "",
        campaignName: String? = "",
        campaignTarget: String? = "",
        content: String? = null
    ) {
        // Unlike the show event, there is no fallback here, so an empty operationName is passed
        // through as it is.
        OperationDataTrack.eventOperationClick(
            operationName, positionRanking, "categories",
            campaignId, campaignName, campaignTarget, content
        )
    }
}
