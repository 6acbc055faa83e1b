/*
 * Toggles the points checkbox image, copies its new state into the request's usePoint and reloads
 * the order.
 */
package com.torbenia.module.cart.ui.activity

import android.view.View
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding

internal class UsePointClick(private val binding: ActivityCheckOrderLayoutBinding,
                             private val activity: CheckOrderActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The image's selected state drives the flag; with a null mRequestData only the image
        // changes, yet requestData still runs.
        binding.pointImg.isSelected = !binding.pointImg.isSelected
        activity.mRequestData?.usePoint = binding.pointImg.isSelected
        activity.requestData()
    }
}
