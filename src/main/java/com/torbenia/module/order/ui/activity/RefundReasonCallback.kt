/*
 * Applies a reason chosen in the refund reason picker: the reason is stored on the activity, its
 * desc is shown in black and the apply button is enabled.
 */
package com.torbenia.module.order.ui.activity

import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.ActivityRefundApplyLayoutBinding
import com.torbenia.module.order.model.order.details.AfterSaleReason

internal class RefundReasonCallback(
    private val activity: RefundApplicationActivity,
    private val binding: ActivityRefundApplyLayoutBinding
) : (AfterSaleReason?) -> Unit {
    override fun invoke(reason: AfterSaleReason?) {
        // A null reason changes nothing, so the apply button keeps whatever state it had before.
        reason?.let {
            activity.reason = it
            binding.reasonChooseTv.text = it.desc
            binding.applyTv.isEnabled = true
            binding.reasonChooseTv.setTextColor(activity.resources.getColor(R.color.black))
        }
    }
}
