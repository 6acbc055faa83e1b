/*
 * Handles a tap on a product's favourite icon inside a recent-products card. A coroutine on the
 * adapter's scope reads the stored favourite flag of the item at the given position and asks the
 * product-details favourite call for the new state. A non-null result is copied onto both the
 * icon's selected state and the stored model.
 */
package com.torbenia.module.main.ui.adapter.item

import android.view.View
import android.widget.ImageView
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.Meta
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.track.pdp.PDPTrack
import kotlinx.coroutines.launch

internal class NewProductFavouriteClick(
    private val item: NewProductItem,
    private val productContent: Meta,
    private val data: RecentModel,
    private val position: Int,
    private val homeItem: Any,
    private val favouriteView: ImageView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        item.adapterScope.launch {
            val spuId = productContent.spuId
            // The entry at position must be a HomeItemModel, or this cast throws.
            val get_favourite = (data.content[position] as HomeItemModel).meta.get_favourite()
            val favourite = ProductDetailsProviderManager.favourite(spuId,get_favourite)
            // A null result leaves both the icon and the stored model unchanged.
            favourite?.let {
                favouriteView.isSelected = it
                (data.content[position] as HomeItemModel).meta.favourite = it
            }
            // A collect event is tracked only when the new state is true, not when an item is
            // unfavourited.
            if (favourite == true){
                PDPTrack.clickCollect("Home_New", (homeItem as HomeItemModel).meta.toPDPCommonTrackData())
            }
        }
    }
}
