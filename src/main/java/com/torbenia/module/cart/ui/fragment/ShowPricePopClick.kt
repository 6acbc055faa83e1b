/*
 * Click handler that switches the arrow image to the red down icon and then asks the tab fragment
 * to show the price details popup.
 */
package com.torbenia.module.cart.ui.fragment

import android.view.View

import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.FragmentCartTabLayoutBinding

internal class ShowPricePopClick(
    private val binding: FragmentCartTabLayoutBinding,
    private val fragment: CartTabFragment
) : (View) -> Unit {

    override fun invoke(p1: View) {
        binding.arrowImg.setImageResource(R.mipmap.cart_red_arrow_down_icon)
        fragment.showDetailsPopWindow()
    }
}
