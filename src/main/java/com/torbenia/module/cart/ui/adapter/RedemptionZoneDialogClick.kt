/*
 * Click that opens the favorable zone dialog for the item's promotion and row view type, giving it
 * a callback that reloads the cart for the adapter's tab.
 */
package com.torbenia.module.cart.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.cart.model.CartItemModel
import com.torbenia.module.common.router.manager.CartProviderManager

internal class RedemptionZoneDialogClick (item1: CartItemModel
,holder1:BaseViewHolder
,adapter1:CartTabAdapter):Function1<View,Unit>{
    val item = item1
    val holder = holder1
    val adapter = adapter1
    override fun invoke(p1: View) {
        // The callback reads adapter.viewModel only when it runs, so a view model that is null by
        // then skips the reload.
        CartProviderManager.goFavorableZoneDialog(
                    item.promotionId,
                    item.promotionType,
                    holder.itemViewType,
                    { adapter.viewModel?.requestCartInfo(adapter.mTabType) }
                )
    }

}
