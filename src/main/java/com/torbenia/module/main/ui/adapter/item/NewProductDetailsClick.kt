/*
 * Click handler for a card in the home new-products row. It opens the details page for the card's
 * SPU and SKU, then sends a goods click event and a home operation click event for the same card.
 */
package com.torbenia.module.main.ui.adapter.item

import android.view.View
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.main.model.Meta
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

internal class NewProductDetailsClick(
    private val productContent: Meta,
    private val position: Int,
    private val data: RecentModel
) : (View) -> Unit {
    override fun invoke(p1: View) {
        ProductDetailsProviderManager.goProductDetailsPage(productContent.spuId, productContent.skuId)
        // The rank is 1-based, so position 0 is sent as 1. Prices that do not parse are sent as
        // null.
        GoodsTrack.eventItemClick(
            position + 1, "Home_New",
            productContent.skuId,
            productContent.spuId,
            productContent.name,
            productContent.frontCategoryLevelOneIds,
            productContent.brandName,
            productContent.price.toDoubleOrNull(),
            productContent.officialPrice.toDoubleOrNull(),
            productContent.internationalProducts,
            productContent.className,
            productContent.favourite,
            data.tabName
        )
        // The operation name, campaign fields and target come from data.content at this position,
        // which must be a valid index. OperateType.ofName supplies the default operation name.
        MainDataTrack.eventHomeOperationClick(
            channelName = data.tabName,
            operationName = data.content[position].name,
            operationDefaultName = OperateType.ofName("4"),
            positionRanking = position + 1,
            campaignId = data.content[position].campaignId,
            campaignName = data.content[position].campaignName,
            campaignTarget = data.content[position].target,
            content = productContent.name
        )
    }
}
