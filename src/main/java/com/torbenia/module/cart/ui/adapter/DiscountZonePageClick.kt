/*
 * Click that opens the favorable zone page for this cart item's promotion id and type, also
 * passing the row's view type; the clicked view is ignored.
 */
package com.torbenia.module.cart.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.cart.model.CartItemModel
import com.torbenia.module.common.router.manager.CartProviderManager

internal class DiscountZonePageClick(item2:CartItemModel
        , holder2:BaseViewHolder):Function1<View,Unit>{
    val item = item2
    val holder = holder2
    override fun invoke(p1: View) {
        CartProviderManager.goFavorableZonePage(
                item.promotionId,
                item. promotionType,
                holder.itemViewType
            )
    }
}
