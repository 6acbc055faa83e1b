/*
 * Shows the chosen real-name identity on the checkout page in bold black with the ID number
 * masked, and stores its id as the activity's customId.
 */
package com.torbenia.module.cart.ui.activity

import android.graphics.Typeface
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding
import com.torbenia.module.common.bean.realname.RealNameInfo

internal class RealNameCallback(private val binding: ActivityCheckOrderLayoutBinding,
                                private val activity: CheckOrderActivity
) : Function1<RealNameInfo, Unit> {
    override fun invoke(it: RealNameInfo) {
        var number = it.identityNumber

        // Mask the middle digits of the identity number
        if (it.identityNumber.length > 14) {
            // Keeps the first six characters and everything from index 14, masking eight:
            // ABCDEF12345678WXYZ becomes ABCDEF********WXYZ; 14 characters or fewer are shown
            // unmasked.
            number = it.identityNumber.substring(0, 6) + "********" + it.identityNumber.substring(14, it.identityNumber.length)
        }
        binding.customTv.typeface = Typeface.DEFAULT_BOLD
        binding.customTv.setTextColor(activity.resources.getColor(R.color.black))
        binding.customTv.text = StringBuffer(it.identityName).append(" ").append(number).toString()
        // A null id is stored as an empty string.
        activity.customId = it.id ?: ""
    }
}
