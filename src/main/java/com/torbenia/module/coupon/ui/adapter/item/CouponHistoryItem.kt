package com.torbenia.module.coupon.ui.adapter.item

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.bean.coupon.getCouponBrandName
import com.torbenia.module.common.bean.coupon.getCouponValueDesc
import com.torbenia.module.common.bean.coupon.getCouponValueMetaDesc
import com.torbenia.module.common.bean.coupon.getCouponValueSymbol
import com.torbenia.module.common.bean.coupon.getExpandName
import com.torbenia.module.common.bean.coupon.getTimeDesc
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponHistory
import com.torbenia.module.coupon.databinding.ItemCouponListBinding
import com.torbenia.module.coupon.databinding.ItemCouponListChildHistoryBinding

class CouponHistoryItem : BaseBindingItem<CouponHistory, ItemCouponListBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<ItemCouponListBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.viewBinding.itemCoupon.setRightBottomView(R.layout.item_coupon_list_child_history)
        return holder
    }

    override fun convert(holder: BaseBindingViewHolder<ItemCouponListBinding>, data: CouponHistory) {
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
            setMaskColor(R.color.white_alp60)
            setChecked(false)
            setOnCouponExpandListener {
                data.expanded = it
            }
            getRightBottomView()?.let { childView ->
                ItemCouponListChildHistoryBinding.bind(childView).apply {
                    when (data.type) {
                        "used" -> {
                            historyStatusIV.setImageResource(R.drawable.icon_coupon_used)
                        }
                        "expired" -> {
                            historyStatusIV.setImageResource(R.drawable.icon_coupon_expired)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
