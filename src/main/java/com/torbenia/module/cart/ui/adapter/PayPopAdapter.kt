/*
 * Binds PayModel entries to rows of the payment popup, showing each method's icon and name and
 * marking the chosen one through the selected state of the status image.
 */
package com.torbenia.module.cart.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.cart.R
import com.torbenia.module.cart.model.PayModel

class PayPopAdapter constructor(
        @LayoutRes layoutResId: Int = R.layout.pop_pay_item_layout)
    : BaseQuickAdapter<PayModel, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: PayModel) {
        holder.getView<ImageView>(R.id.payImg).load(item.icon)
        holder.getView<TextView>(R.id.payNameTv).text = item.name
        val view = holder.getView<ImageView>(R.id.payStatusImg)
        // isChosen is nullable, and null counts as not chosen.
        view.isSelected = item.isChosen ?: false
    }
}
