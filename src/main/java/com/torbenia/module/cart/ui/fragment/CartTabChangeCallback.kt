/*
 * Keeps the two cart tab labels in step with the ViewPager2 page: page 0 selects shopperTv, and
 * any other page selects labTv.
 */
package com.torbenia.module.cart.ui.fragment

import androidx.viewpager2.widget.ViewPager2

import com.torbenia.module.cart.databinding.FragmentCartLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class CartTabChangeCallback internal constructor(private val binding: FragmentCartLayoutBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The enter and exit calls wrap the whole handler, so the instrumentation sees the label
        // updates between them.
        NBSActionInstrumentation.onPageSelectedEnter(position, this)
        super.onPageSelected(position)
        // Exactly one label is selected at a time, because each branch sets one label and clears
        // the other.
        if (position == 0) {
            binding.shopperTv.isSelected = true
            binding.labTv.isSelected = false
        } else {
            binding.labTv.isSelected = true
            binding.shopperTv.isSelected = false
        }
        NBSActionInstrumentation.onPageSelectedExit()
    }
}
