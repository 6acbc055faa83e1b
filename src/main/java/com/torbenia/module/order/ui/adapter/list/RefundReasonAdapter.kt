/*
 * Fills a list of after-sale reasons, each row showing the reason text and a choose image whose
 * selected state mirrors the item's isSelected flag.
 */
package com.torbenia.module.order.ui.adapter.list

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.ItemRefundResonItemLayoutBinding
import com.torbenia.module.order.model.order.details.AfterSaleReason

internal class RefundReasonAdapter : BaseBindingAdapter<AfterSaleReason, ItemRefundResonItemLayoutBinding>() {

    init {
        // Registers chooseImg for child clicks so taps on it reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.chooseImg)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemRefundResonItemLayoutBinding>, item: AfterSaleReason) {
        val viewBinding = holder.viewBinding
        viewBinding.resonaTv.text = item.desc
        viewBinding.chooseImg.isSelected = item.isSelected
    }

}
