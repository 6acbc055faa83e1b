/*
 * Animation-start callback that makes the pay popup's detail panel visible as the animation
 * begins.
 */
package com.torbenia.module.cart.ui.fragment

import com.torbenia.module.cart.databinding.PopPayListLayoutBinding
import com.torbenia.module.common.extenstion.letVisible

internal class ShowDetailsAnimationStart(private val binding: PopPayListLayoutBinding) : () -> Unit {
    override fun invoke() {
        binding.detailParentRl.letVisible()
    }
}
