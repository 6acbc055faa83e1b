/*
 * Binds each child bean of a product-info group into a row that shows its title joined to its
 * count with an asterisk, plus an underlined check label whose taps are reported as child clicks.
 */
package com.torbenia.module.commerce.details.ui.adapter.group.child

import android.graphics.Paint
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.group.child.ProductDetailsInfoGroupChildBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsInfoGroupChildBinding

internal class ProductDetailsInfoGroupChildAdapter : BaseBindingAdapter<ProductDetailsInfoGroupChildBean, ItemProductDetailsInfoGroupChildBinding>() {

    init {
        // Registers the check label so that its taps go to the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_check)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsInfoGroupChildBinding>,
        item: ProductDetailsInfoGroupChildBean
    ) {
        holder.viewBinding.run {
            // For example, title "Bag" with num 2 is shown as "Bag*2".
            tvTitle.text = "${item.title}*${item.num}"
            // Assigning flags clears every other paint flag, which is why anti-aliasing is set
            // again right after.
            tvCheck.paint.run {
                // 设置下划线标识
                flags = Paint.UNDERLINE_TEXT_FLAG
                // 抗锯齿
                isAntiAlias = true
            }
        }
    }
}
