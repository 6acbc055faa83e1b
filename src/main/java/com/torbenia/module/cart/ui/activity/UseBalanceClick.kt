/*
 * Toggles the balance checkbox image, copies its new state into the request's useBalance and
 * reloads the order.
 */
package com.torbenia.module.cart.ui.activity

import android.view.View
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding

internal class UseBalanceClick(private val binding: ActivityCheckOrderLayoutBinding,
                               private val activity: CheckOrderActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The image's selected state drives the flag; with a null mRequestData only the image
        // changes, yet requestData still runs.
        binding.giftChooseImg.isSelected = !binding.giftChooseImg.isSelected
        activity.mRequestData?.useBalance = binding.giftChooseImg.isSelected
        activity.requestData()
    }
}
