/*
 * Pager adapter with one page per entry in the home page's tab data. Each page is built by the
 * home page fragment.
 */
package com.torbenia.module.main.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeTabPagerAdapter internal constructor(private val homePageFragment: HomePageFragment) : FragmentStateAdapter(homePageFragment) {
    override fun getItemCount(): Int {
        return homePageFragment.tabData.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets the tab's id, its meta title and its position. The same position indexes
        // tabData here and in the item count.
        return homePageFragment.createItemFragment(
            tabId = homePageFragment.tabData[position].id,
            tabName = homePageFragment.tabData[position].meta.title,
            index = position
        )
    }
}
