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
import com.torbenia.module.common.bean.coupon.getCouponBrandName
import com.torbenia.module.common.bean.coupon.getCouponValueDesc
import com.torbenia.module.common.bean.coupon.getCouponValueMetaDesc
import com.torbenia.module.common.bean.coupon.getCouponValueSymbol
import com.torbenia.module.common.bean.coupon.getExpandName
import com.torbenia.module.common.bean.coupon.getTimeDesc
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponAction
import com.torbenia.module.coupon.databinding.ItemCouponListBinding
import com.torbenia.module.coupon.databinding.ItemCouponListChildActionBinding

class CouponActionItem : BaseBindingItem<CouponAction, ItemCouponListBinding>() {
    internal var actioned: ((Coupon) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<ItemCouponListBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.viewBinding.itemCoupon.setRightBottomView(R.layout.item_coupon_list_child_action)
        return holder
    }

    override fun convert(holder: BaseBindingViewHolder<ItemCouponListBinding>, data: CouponAction) {
        holder.viewBinding.itemCoupon.apply {
            val coupon = data.coupon
            setData(
                coupon.getCouponValueDesc().first,
                coupon.getCouponValueDesc().second,
                coupon.getCouponValueMetaDesc(),
                coupon.getCouponValueSymbol(),
                coupon.getCouponValueDesc().third,
                coupon.couponTag,
                coupon.couponName,
                (coupon.getTimeDesc().second as Int).let { color ->
                    SpannableStringBuilder().append(coupon.getTimeDesc().first).apply {
                        setSpan(
                            ForegroundColorSpan(color),
                            0,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                },
                coupon.getExpandName(),
                coupon.serviceRegulations,
                isExpand = data.expanded,
                brandName = coupon.getCouponBrandName()
            )
            setMaskColor(
                if (data.couponValid) Color.TRANSPARENT else R.color.white_alp60
            )
            getRightBottomView()?.let { childView ->
                ItemCouponListChildActionBinding.bind(childView).apply {
                    actionText.applyData(data)
                }
            }
            setChecked(false)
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
            onClick {}
        }
    }
}
