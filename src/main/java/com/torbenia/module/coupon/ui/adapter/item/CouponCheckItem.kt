/*
 * Binds a selectable coupon row and keeps at most one CouponCheck item in the adapter checked.
 * When the user toggles a valid row, selectPosAndRefresh rewrites every check flag in the
 * adapter's data list and redraws it, then selected receives the coupon, or null on uncheck.
 * Invalid rows are dimmed and bound with setChecked(false).
 */
package com.torbenia.module.coupon.ui.adapter.item

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.bean.coupon.couponBrandName
import com.torbenia.module.common.bean.coupon.couponValueDesc
import com.torbenia.module.common.bean.coupon.couponValueMetaDesc
import com.torbenia.module.common.bean.coupon.couponValueSymbol
import com.torbenia.module.common.bean.coupon.expandName
import com.torbenia.module.common.bean.coupon.timeDesc
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponCheck
import com.torbenia.module.coupon.databinding.ItemCouponListBinding

class CouponCheckItem : BaseBindingItem<CouponCheck, ItemCouponListBinding>() {
    internal var selected: ((Coupon?) -> Unit)? = null
    override fun convert(holder: BaseBindingViewHolder<ItemCouponListBinding>, data: CouponCheck) {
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

            if (data.couponValid) {
                setMaskColor(Color.TRANSPARENT)
                // Valid rows pass the stored flag so the checked state survives recycling and full
                // redraws.
                setChecked(true, data.couponChecked)
            } else {
                setMaskColor(R.color.white_alp60.colorRes)
                setChecked(false)
            }

            setOnCouponCheckChangedListener { isChecked ->
                selectPosAndRefresh(holder.bindingAdapterPosition, isChecked)
                selected?.invoke(if (isChecked) data.coupon else null)
            }
            setOnCouponExpandListener {
                data.expanded = it
            }
        }
    }

    // Single selection: clears every check item except the one at pos.
    private fun selectPosAndRefresh(pos: Int, checked: Boolean) {
        // data here is the adapter's whole list, not a single item. Example: pos 2 with checked
        // true leaves only index 2 true; checked false clears every flag, and a position of -1
        // matches no index, so all are cleared as well.
        data.forEachIndexed { index, any ->
            if (any is CouponCheck) {
                any.couponChecked = false
                if (pos == index) {
                    any.couponChecked = checked
                }
            }
            // Redraws all rows so previously checked ones show their cleared state.
            adapter.notifyDataSetChanged()
        }
    }
}
