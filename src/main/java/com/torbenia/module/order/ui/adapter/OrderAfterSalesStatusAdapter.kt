/*
 * Renders after-sales status chips, writing each bean's desc into the text view and styling the
 * chip from its selected flag.
 */
package com.torbenia.module.order.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesStatusBean
import com.torbenia.module.order.databinding.ItemOrderAfterSalesRvBinding

class OrderAfterSalesStatusAdapter : BaseBindingAdapter<AfterSalesStatusBean, ItemOrderAfterSalesRvBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemOrderAfterSalesRvBinding>,
        item: AfterSalesStatusBean
    ) {
            with(holder.viewBinding){
                tvContent.setText(item.desc)
                // Both branches set the background and the text color, so a recycled holder never
                // keeps the previous row's style: selected rows get the black round shape with
                // black text, and all others get the gray shape with gray_c4 text.
                if(item.selected){
                    view.setBackgroundResource(R.drawable.shape_order_status_black_round)
                    tvContent.setTextColor(R.color.black.colorRes)
                }else{
                    view.setBackgroundResource(R.drawable.shape_order_status_gray_round)
                    tvContent.setTextColor(R.color.gray_c4.colorRes)
                }
            }
    }
}
