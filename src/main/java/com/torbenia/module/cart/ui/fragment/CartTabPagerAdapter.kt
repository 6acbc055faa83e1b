/*
 * Supplies the two pages of the cart pager. Each page is a new CartTabFragment that shares the
 * host fragment's view model and receives a tab type and a bottom-tab flag as arguments.
 */
package com.torbenia.module.cart.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CartTabPagerAdapter internal constructor(private val cartFragment: CartFragment) :
    FragmentStateAdapter(cartFragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = CartTabFragment.newInstance().apply {
            mViewModel = cartFragment.mViewModel
        }
        val bundle = Bundle()
        // Position 0 gets tab type 0, and every other position, which with two items is position
        // 1, gets tab type 1.
        if (position == 0) {
            bundle.putInt("tab_type", 0)
        } else {
            bundle.putInt("tab_type", 1)
        }
        bundle.putBoolean("show_bottom_tab", cartFragment.showBack)
        fragment.arguments = bundle
        // Every created page is appended to the host's own list of pages.
        cartFragment.fragmentList.add(fragment)
        return fragment
    }

}
