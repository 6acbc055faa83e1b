/*
 * Binds a read-only coupon row for past coupons: the row is always dimmed, passes false to
 * setChecked, and shows a status stamp in its lower-right child view chosen from the item's type
 * string. onCreateViewHolder inflates that child layout once per holder so convert can look it up
 * and bind it on each reuse. Expanding is the only interaction, and its state is saved on the
 * item.
 */
package com.torbenia.module.coupon.ui.adapter.item

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.bean.coupon.couponBrandName
import com.torbenia.module.common.bean.coupon.couponValueDesc
import com.torbenia.module.common.bean.coupon.couponValueMetaDesc
import com.torbenia.module.common.bean.coupon.couponValueSymbol
import com.torbenia.module.common.bean.coupon.expandName
import com.torbenia.module.common.bean.coupon.timeDesc
import com.torbenia.android.extension.resources.colorRes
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
        // Inflated at holder creation; the getRightBottomView lookup in convert relies on this
        // having run.
        holder.viewBinding.itemCoupon.setRightBottomView(R.layout.item_coupon_list_child_history)
        return holder
    }

    override fun convert(holder: BaseBindingViewHolder<ItemCouponListBinding>, data: CouponHistory) {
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
                        // Colours the entire time text, from index 0 to its length, with the Int
                        // carried in the second value of timeDesc; a non-Int value would throw at
                        // the cast.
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
            // History rows are never shown at full strength, whatever the coupon's validity.
            setMaskColor(R.color.white_alp60.colorRes)
            setChecked(false)
            // Saving the flag on the item lets the next bind of a recycled view restore it through
            // isExpand.
            setOnCouponExpandListener {
                data.expanded = it
            }
            getRightBottomView()?.let { childView ->
                ItemCouponListChildHistoryBinding.bind(childView).apply {
                    // Only "used" and "expired" pick a stamp; any other type sets no image.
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
