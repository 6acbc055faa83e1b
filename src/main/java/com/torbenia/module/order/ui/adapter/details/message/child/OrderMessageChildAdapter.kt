/*
 * Binds each order-message child row. The left text, right text and right prefix go straight into
 * their text views. The right view gets an end-side icon only when the item carries a nonzero
 * resource id. For function type 1, tapping the right text hands the item back through the shared
 * details listener.
 */
package com.torbenia.module.order.ui.adapter.details.message.child

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.bean.details.child.OrderMessageChildBean
import com.torbenia.module.order.databinding.ItemOrderMessageChildBinding
import com.torbenia.module.order.ui.adapter.details.OrderDetailsAdapter

class OrderMessageChildAdapter(private val listener: OrderDetailsAdapter.OrderDetailsListener) :
    BaseBindingAdapter<OrderMessageChildBean, ItemOrderMessageChildBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemOrderMessageChildBinding>,
        item: OrderMessageChildBean
    ) {
        holder.viewBinding.apply {
            tvLeft.setText(item.leftText)
            tvRight.setText(item.rightText)
            tvRightPrefix.setText(item.rightTextPrefix)

            // Zero means "no icon". Clearing the drawables matters because a recycled row may
            // still show the icon from an earlier item.
            if (item.rightTextSuffix == 0) {
                tvRight.setDrawableNull()
            } else {
                tvRight.setDrawableRight(item.rightTextSuffix)
            }

            // function type 1: the right text can be tapped to copy the order number
            if (1 == item.functionType) {
                tvRight.setOnClickListener {
                    listener.copyOrderNo(item)
                }
            }
        }
    }

    private fun TextView.setDrawableRight(redId: Int) {
        // setCompoundDrawables uses the bounds it is given, so the drawable is sized to its own
        // minimum width and height first.
        val drawable = ContextCompat.getDrawable(this.context, redId)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        // If the resource cannot be loaded, the view's current drawables stay unchanged.
        if (drawable != null) {
            setCompoundDrawables(null, null, drawable, null)
        }
    }

    fun TextView.setDrawableNull() {
        this.setCompoundDrawables(null, null, null, null)
    }
}
