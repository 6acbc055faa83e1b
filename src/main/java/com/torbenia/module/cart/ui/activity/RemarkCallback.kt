/*
 * Stores the order remark on the activity and shows it, or a placeholder text in the black_999
 * color when it is null or empty.
 */
package com.torbenia.module.cart.ui.activity

import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding

internal class RemarkCallback(private val activity: CheckOrderActivity,
                              private val binding: ActivityCheckOrderLayoutBinding) : Function1<String?, Unit> {
    override fun invoke(remark: String?) {
        // The remark is stored as given, null included, before it is displayed.
        activity.remark = remark
        if (remark.isNullOrEmpty()) {
            binding.remarkText.text = activity.getString(R.string.cart_remark_none)
            binding.remarkText.setTextColor(activity.getColor(R.color.black_999))
        } else {
            // A non-empty remark is shown in black, replacing the placeholder color.
            binding.remarkText.text = remark
            binding.remarkText.setTextColor(activity.getColor(R.color.black))
        }
    }
}
