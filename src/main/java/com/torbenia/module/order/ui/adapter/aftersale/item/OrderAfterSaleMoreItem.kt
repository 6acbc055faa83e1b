/*
 * Shows a row that, when its tv_more view is tapped, takes itself out of the owning list and
 * appends the rows that moreList supplies; the Boolean it is bound with isn't used.
 */
package com.torbenia.module.order.ui.adapter.aftersale.item

import android.view.View

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.ItemOrderStatusMoreBinding

class OrderAfterSaleMoreItem : BaseBindingItem<Boolean,ItemOrderStatusMoreBinding>() {
    /**
     * Called on each tap; with the default the row is removed and nothing is added.
     */
    var moreList: () -> List<Any> = { emptyList() }

    init {
        addChildClickViewIds(R.id.tv_more)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemOrderStatusMoreBinding>, data: Boolean) {

    }

    override fun onItemChildClick(holder: BaseBindingViewHolder<ItemOrderStatusMoreBinding>, view: View, data: Boolean, position: Int) {
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.data.addAll(moreList())
        adapter.notifyItemRangeInserted(position, moreList().size)
    }
}
