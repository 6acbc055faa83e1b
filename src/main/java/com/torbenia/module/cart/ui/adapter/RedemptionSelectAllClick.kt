/*
 * Select-all click for a redemption group in the cart: it builds one selection request covering
 * every sku of the group and hands it to the adapter's view model with the row position and tab
 * type.
 */
package com.torbenia.module.cart.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.cart.model.CartItemModel
import com.torbenia.module.cart.model.Sku
import com.torbenia.module.cart.model.SkuSelectRequest

internal class RedemptionSelectAllClick (item2: CartItemModel
,adapter2:CartTabAdapter
,holder2:BaseViewHolder):Function1<View,Unit>{
    val item = item2
    val adapter = adapter2
    val holder = holder2
    override fun invoke(p1: View) {
        // An empty group, or an adapter without a view model, sends nothing.
        if (item.skus.isNotEmpty()) {
            val vm = adapter.viewModel
            vm?.apply {
                val request = SkuSelectRequest()
                // Every sku gets the same flag, so the group flips as one: allSelected 2 sends
                // false for all skus, any other value sends true.
                for (sku in item.skus) {
                    // select all unless everything (state 2) is already selected
                    request.skus.add(
                        Sku(
                            item.allSelected != 2,
                            sku.skuId,
                            sku.spuId
                        )
                    )
                }
                // The position is read from the holder at click time, so it follows later moves of
                // the row.
                requestUpdateSelect(
                    request,
                    holder.bindingAdapterPosition,
                    adapter.mTabType
                )
            }
        }
    }

}
