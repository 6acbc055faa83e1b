/*
 * Binds a coupon row whose lower-right corner holds an action button, filling the shared coupon
 * view from Coupon extension values. onCreateViewHolder inflates the child layout once per holder,
 * and convert binds it again on every reuse through getRightBottomView. Tapping the button on a
 * valid coupon passes the coupon to actioned, which the list adapter forwards to its own callback.
 */
package com.torbenia.module.coupon.ui.adapter.item

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.bean.coupon.couponBrandName
import com.torbenia.module.common.bean.coupon.couponValueDesc
import com.torbenia.module.common.bean.coupon.couponValueMetaDesc
import com.torbenia.module.common.bean.coupon.couponValueSymbol
import com.torbenia.module.common.bean.coupon.expandName
import com.torbenia.module.common.bean.coupon.timeDesc
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponAction
import com.torbenia.module.coupon.databinding.ItemCouponListBinding
import com.torbenia.module.coupon.databinding.ItemCouponListChildActionBinding

class CouponActionItem : BaseBindingItem<CouponAction, ItemCouponListBinding>() {
    /**
     * Set by the list adapter; while it is null, button taps do nothing.
     */
    internal var actioned: ((Coupon) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<ItemCouponListBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Done here rather than in convert so the child view is inflated once per holder, not on
        // every bind.
        holder.viewBinding.itemCoupon.setRightBottomView(R.layout.item_coupon_list_child_action)
        return holder
    }

    override fun convert(holder: BaseBindingViewHolder<ItemCouponListBinding>, data: CouponAction) {
        holder.viewBinding.itemCoupon.apply {
            val coupon = data.coupon
            setData(
                coupon.couponValueDesc.first,
                coupon.couponValueDesc.second,
                coupon.couponValueMetaDesc,
                coupon.couponValueSymbol,
                coupon.couponValueDesc.third,
                coupon.couponTag,
                coupon.couponName,
                (coupon.timeDesc.second as Int).let { color ->
                    SpannableStringBuilder().append(coupon.timeDesc.first).apply {
                        // The span runs from 0 to the full text length, so the whole time text
                        // takes the colour from the second value of timeDesc, which must be an Int
                        // or the cast throws.
                        setSpan(
                            ForegroundColorSpan(color),
                            0,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                },
                coupon.expandName,
                coupon.serviceRegulations,
                isExpand = data.expanded,
                brandName = coupon.couponBrandName
            )
            // Coupons that are not yet valid are dimmed with a translucent white overlay; valid
            // ones get no overlay.
            setMaskColor(
                if (data.couponValid) Color.TRANSPARENT else R.color.white_alp60.colorRes
            )
            getRightBottomView()?.let { childView ->
                ItemCouponListChildActionBinding.bind(childView).apply {
                    actionText.applyData(data)
                }
            }
            setChecked(false)
            // Writes the expand state back into the item so a recycled row restores it through
            // isExpand on the next bind.
            setOnCouponExpandListener {
                data.expanded = it
            }
        }
    }

    // Valid coupons get a clickable action button; not yet started ones show an inert label.
    private fun TextView.applyData(data: CouponAction) {
        if (data.couponValid) {
            setTextColor(Color.parseColor("#FFFFFF"))
            setBackgroundResource(R.drawable.shape_coupon_solid_usage)
            // Use type 4 gets the exchange label; 1, 3 and every other value get the use label.
            text = when (data.coupon.couponUseType) {
                1, 3 -> "去使用"
                4 -> "去兑换"
                else -> "去使用"
            }
            onClick {
                actioned?.invoke(data.coupon)
            }
        } else {
            background = null
            setTextColor(Color.parseColor("#CA373E"))
            text = "即将开始"
            // Replaces any listener left from an earlier bind of this recycled view, so the inert
            // label cannot fire actioned.
            onClick {}
        }
    }
}
