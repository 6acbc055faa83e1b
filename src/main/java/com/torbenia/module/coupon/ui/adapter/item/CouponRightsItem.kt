/*
 * Binds one coupon rights entry into a reused list row and wires its clicks. convert fills title
 * and time, shows the action button only for QR coupons, toggles a collapsible description whose
 * open state is stored on the CouponRights object, and masks invalid coupons with a status icon.
 * Rows are recycled, so each branch that sets a listener or drawable has a branch that clears it.
 */
package com.torbenia.module.coupon.ui.adapter.item

import android.graphics.Color
import android.widget.TextView
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponRights
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import com.torbenia.module.coupon.databinding.ItemCouponRightsBinding

class CouponRightsItem : BaseBindingItem<CouponRights, ItemCouponRightsBinding>() {

    /**
     * Assigned by the owner; while null, tapping the status 1 button does nothing.
     */
    internal var rightsAction: ((CouponRightsResp) -> Unit)? = null

    /**
     * Index 0 is shown when expanded, index 1 when collapsed.
     */
    private val arrows = intArrayOf(
        R.mipmap.icon_coupon_arrow_up,
        R.mipmap.icon_coupon_arrow_down,
    )

    override fun convert(
        holder: BaseBindingViewHolder<ItemCouponRightsBinding>,
        data: CouponRights
    ) {
        val binding = holder.viewBinding
        binding.rightsTitle.text = data.coupon.couponName
        binding.rightsTime.text = data.coupon.timeDesc
        // Passing null hides the button, so a non-QR row never keeps a previous row's button.
        if (data.coupon.isQrCoupon()) binding.rightsBtn.applyData(data) else binding.rightsBtn.applyData(null)

        if (data.coupon.couponDescription.isNotEmpty()) {
            binding.couponMeta.text = data.coupon.couponRegulation
            binding.couponMoreText.text = data.coupon.couponDescription
            // The flag lives on the data item, so a row scrolled away and back reopens in the same
            // state.
            if (data.expanded) binding.expand() else binding.combine()
            binding.couponMeta.onClick {
                data.expanded = !data.expanded
                if (data.expanded) binding.expand() else binding.combine()
            }
        } else {
            // Clears the text, listener and arrow left by an earlier row that had a description.
            binding.reset()
        }

        if (data.coupon.isValid()) {
            binding.couponMask.setBackgroundColor(Color.TRANSPARENT)
            holder.viewBinding.rightsStatusIV.letGone()
        } else {
            binding.couponMask.setBackgroundColor(context.getColor(R.color.white_alpha_40))
            holder.viewBinding.rightsStatusIV.letVisible()
            // Status 2 shows the used icon and 3 the expired icon; any other invalid status keeps
            // the mask but hides the icon.
            when (data.coupon.status) {
                2 -> holder.viewBinding.rightsStatusIV.setImageResource(
                    R.drawable.icon_coupon_used
                )

                3 -> holder.viewBinding.rightsStatusIV.setImageResource(
                    R.drawable.icon_coupon_expired
                )

                else -> holder.viewBinding.rightsStatusIV.letInvisible()
            }
        }

        // Only status 1 opens the campaign page; otherwise the listener is removed so a reused row
        // keeps no old target.
        if (data.coupon.status == 1) {
            binding.rightsContent.onClick { RouterManager.jumpToPage(data.coupon.campaignsUrl) }
        } else {
            binding.rightsContent.setOnClickListener(null)
        }
    }

    internal fun ItemCouponRightsBinding.expand() {
        couponMeta.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrows[0], 0)
        couponMoreContainer.letVisible()
    }

    internal fun ItemCouponRightsBinding.combine() {
        couponMeta.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrows[1], 0)
        couponMoreContainer.letGone()
    }

    private fun ItemCouponRightsBinding.reset() {
        couponMoreContainer.letGone()
        couponMeta.text = null
        couponMeta.setOnClickListener(null)
        couponMeta.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun TextView.applyData(data: CouponRights?) {
        if (data == null) {
            letInvisible()
            return
        } else {
            letVisible()
        }

        // Status 0 shows a not-started label with no click, 1 a label whose tap passes the coupon
        // to rightsAction, and anything else hides the button.
        when (data.coupon.status) {
            0 -> {
                setBackgroundResource(R.drawable.shape_coupon_solid_un_usage)
                text = context.getString(R.string.text_coupon_rights_not_start)
                setOnClickListener(null)
            }

            1 -> {
                setBackgroundResource(R.drawable.shape_coupon_solid_usage)
                text = context.getString(R.string.text_coupon_rights_through)
                onClick { rightsAction?.invoke(data.coupon) }
            }

            else -> letInvisible()
        }
    }
}
