/*
 * Shows available and unavailable coupons in two tabs. The view model turns the launching intent
 * into a pair of lists, and the observer set up in dataBinding builds the pager and tab titles
 * from that pair. An EMPTY load status hides the tabs and shows a message instead.
 */
package com.torbenia.module.coupon.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponPageTab
import com.torbenia.module.coupon.databinding.ActivityCouponCheckListBinding
import com.torbenia.module.coupon.ui.fragment.CouponCheckListFragment
import com.torbenia.module.coupon.viewmodel.CouponCheckActivityViewModel

class CouponCheckListActivity : BaseModelActivity<CouponCheckActivityViewModel, ActivityCouponCheckListBinding>() {
    /**
     * Binds the shared common layout around mRoot to reach the title bar; mRoot must be set before
     * first access, or the !! throws.
     */
    private val rootViewBinding: ActivityCommonBinding by lazy {
        ActivityCommonBinding.bind(mRoot!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootViewBinding.baseTitleBar.tvTitle.text = getString(R.string.text_coupon)
    }


    override fun dataBinding() {
        super.dataBinding()
        // first is the available list and second the unavailable one, and their sizes go into the
        // tab titles, so a pair of 3 and 0 yields titles carrying 3 and 0; position 0 is always
        // the available tab.
        mViewModel.checkCoupons.observe {
            // 优惠券分页

            val data = mutableListOf(
                CouponPageTab("available", getString(R.string.text_coupon_available_place_holder, it.first.size)),
                CouponPageTab("unavailable", getString(R.string.text_coupon_un_available_place_holder, it.second.size))
            )
            mViewBinding.run {
                viewPager.adapter = CouponFragmentAdapter(data, this@CouponCheckListActivity)
                TabLayoutMediator(tabLayout, viewPager, TabText(data)).attach()
            }
        }
        // Starts loading the lists from the launching intent once the observer is in place.
        mViewModel.getCheckCouponList(intent)
    }

    /**
     * Only EMPTY is handled here, by hiding the content and showing a none-found text; every other
     * status keeps the base behaviour.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        when (loadStatus) {
            LoadStatus.EMPTY -> {
                mViewBinding.run {
                    contentGroup.letInvisible()
                    emptyText.letVisible()
                    emptyText.text = getString(R.string.text_coupon_none)
                }
            }

            else -> {
                super.onLoadStatusChanged(loadStatus)
            }
        }
    }

    private class CouponFragmentAdapter(
        private val data: List<CouponPageTab>,
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return data.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each page gets a fresh fragment keyed by its tab's type string, available or
            // unavailable.
            return CouponCheckListFragment.newInstance(data[position].type)
        }
    }

    private class TabText(val data: List<CouponPageTab>) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = data[position].title
        }
    }
}
