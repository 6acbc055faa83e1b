/*
 * Keeps the tab strip and the fragment's current tab id in step with the page the pager has
 * selected.
 */
package com.torbenia.module.main.ui.fragment

import androidx.viewpager2.widget.ViewPager2

import com.torbenia.module.main.databinding.FragmentHomepageLayoutBinding

class HomeTabPageChangeCallback internal constructor(
    private val binding: FragmentHomepageLayoutBinding,
    private val homePageFragment: HomePageFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position with no matching tab skips the select call.
        binding.tablayout.getTabAt(position)?.select()
        // position must lie within tabData. The same index picks both the tab and its id.
        homePageFragment.currentId = homePageFragment.tabData[position].id
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
