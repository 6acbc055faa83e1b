/*
 * Tab listener for the home page's tab strip. Selecting a tab moves the pager to that page without
 * animation, tracks a tab click and gives the tab's custom view the selected style (14sp, black,
 * bold, indicator view shown). Unselecting restores the plain style (12sp, grey, normal weight,
 * indicator gone). Reselecting reapplies the selected style and forces every other tab back to the
 * plain style.
 */
package com.torbenia.module.main.ui.fragment

import android.graphics.Typeface
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.torbenia.android.extension.resources.getColorBy
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewTablayoutItemLayoutBinding
import com.torbenia.module.track.main.MainDataTrack

class HomeTabSelectedListener internal constructor(private val homePageFragment: HomePageFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0.
        val tabPosition = tab?.position ?: 0
        homePageFragment.mViewBinding.viewPage.setCurrentItem(tabPosition, false)
        // This bounds check keeps a tab beyond the loaded tab data from throwing. Such a tab still
        // moves the pager and is restyled, but no click is tracked.
        if(tabPosition < homePageFragment.tabData.size) {
            homePageFragment.tabData[tabPosition].let {
                // Ranking is one-based, so the first tab is sent as 1.
                MainDataTrack.eventHomeTabOperationClick(
                    operationName = it.name,
                    positionRanking = tabPosition + 1,
                    campaignId = it.campaignId,
                    campaignName = it.campaignName,
                    campaignTarget = it.target
                )
            }
        }
        tab?.customView?.let {
            // The existing custom view is bound again on each call. Tabs without a custom view
            // skip the restyle.
            ViewTablayoutItemLayoutBinding.bind(it).let { bind->
                bind.tabTv.textSize = 14.0f
                bind.tabTv.setTextColor(getColorBy(R.color.black))
                bind.tabTv.typeface = Typeface.DEFAULT_BOLD
                bind.view.visibility = View.VISIBLE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            ViewTablayoutItemLayoutBinding.bind(it).let { bind->
                bind.tabTv.textSize = 12.0f
                bind.tabTv.setTextColor(getColorBy(R.color.black_999))
                bind.tabTv.typeface = Typeface.DEFAULT
                bind.view.visibility = View.GONE
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.customView?.let {
            ViewTablayoutItemLayoutBinding.bind(it).let { bind->
                bind.tabTv.textSize = 14.0f
                bind.tabTv.setTextColor(getColorBy(R.color.black))
                bind.tabTv.typeface = Typeface.DEFAULT_BOLD
                bind.view.visibility = View.VISIBLE
            }
        }
        // Resets any other tab left in the selected style, skipping the reselected tab itself.
        for(i in 0 until homePageFragment.mViewBinding.tablayout.tabCount) {
            homePageFragment.mViewBinding.tablayout.getTabAt(i)?.let {
                if(it != tab) {
                    it.customView?.let { customView->
                        ViewTablayoutItemLayoutBinding.bind(customView).let { bind->
                            bind.tabTv.textSize = 12.0f
                            bind.tabTv.setTextColor(getColorBy(R.color.black_999))
                            bind.tabTv.typeface = Typeface.DEFAULT
                            bind.view.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
