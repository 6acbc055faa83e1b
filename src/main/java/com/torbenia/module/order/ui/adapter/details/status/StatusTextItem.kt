/*
 * Shows the order status text from a StatusTextBean in a single text view, as one binding item the
 * list can render.
 */
package com.torbenia.module.order.ui.adapter.details.status

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.bean.details.StatusTextBean
import com.torbenia.module.order.databinding.ItemStatusTextBinding

class StatusTextItem : BaseBindingItem<StatusTextBean, ItemStatusTextBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemStatusTextBinding>,
        data: StatusTextBean
    ) {
        // Assigning the text on every bind replaces whatever a recycled view showed before.
        holder.viewBinding.tvStatusText.text = data.orderStatusText
    }
}
