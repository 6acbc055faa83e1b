/*
 * Shows the user's coupons as two pager tabs, one for coupons and one for coupon rights, each
 * titled with a count. Tab entries start with zero counts, and the pager adapter and the tab-title
 * strategy both receive the same list instance. When couponCount emits a key and count, the
 * matching entry is replaced and the adapter notified, so TabLayoutMediator rewrites the titles.
 */
package com.torbenia.module.coupon.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponPageTab
import com.torbenia.module.coupon.databinding.ActivityCouponListBinding
import com.torbenia.module.coupon.ui.fragment.CouponListFragment
import com.torbenia.module.coupon.ui.fragment.CouponRightsListFragment
import com.torbenia.module.coupon.viewmodel.CouponActivityViewModel

@SensorsPageUrl(title = "优惠券", url = "torbenia://p/myCoupons")
class CouponListActivity : BaseModelActivity<CouponActivityViewModel, ActivityCouponListBinding>() {

    private val rootViewBinding: ActivityCommonBinding by lazy {
        ActivityCommonBinding.bind(mRoot!!)
    }

    /**
     * Position 0 must stay the coupon tab and position 1 the rights tab, since dataBinding
     * replaces entries by fixed index.
     */
    private var tabList = mutableListOf<CouponPageTab>()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The new list only reaches the adapter and TabText if it is assigned before initView
        // passes it to them. They keep the instance they receive, so later in-place replacements
        // are still visible to both.
        tabList = mutableListOf(
            CouponPageTab(
                "coupon",
                getString(R.string.text_coupon_place_holder, 0)
            ),
            CouponPageTab(
                "coupon_rights",
                getString(R.string.text_coupon_card_place_holder, 0)
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootViewBinding.baseTitleBar.tvTitle.text =
            getString(R.string.text_my_coupon_package)

        mViewBinding.viewPager.adapter = CouponFragmentAdapter(tabList, this)
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, TabText(tabList)).attach()
    }

    override fun dataBinding() {
        super.dataBinding()
        // For example, ("coupon_rights", 2) rebuilds the title at index 1 with 2 and notifies
        // position 1; unknown keys change nothing.
        mViewModel.couponCount.observe {
            when (it.first) {
                "coupon" -> {
                    tabList[0] = CouponPageTab(
                        "coupon",
                        getString(R.string.text_coupon_place_holder, it.second)
                    )
                    // The mediator observes adapter changes and reconfigures the tabs, which is
                    // how the new title reaches the tab label.
                    mViewBinding.viewPager.adapter?.notifyItemChanged(0)
                }
                "coupon_rights" -> {
                    tabList[1] = CouponPageTab(
                        "coupon_rights",
                        getString(R.string.text_coupon_card_place_holder, it.second)
                    )
                    mViewBinding.viewPager.adapter?.notifyItemChanged(1)
                }
            }
        }
    }

    /**
     * Chooses each page's fragment by the tab key, not by position, and creates the fragments
     * without arguments.
     */
    private class CouponFragmentAdapter(
        private val data: List<CouponPageTab>,
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = data.size

        override fun createFragment(position: Int): Fragment {
            return when(data[position].type){
                "coupon" -> {
                    CouponListFragment()
                }
                "coupon_rights" -> {
                    CouponRightsListFragment()
                }
                else -> throw IllegalArgumentException("can't find the inflate fragment type!")
            }
        }
    }

    /**
     * Reads the title each time a tab is configured, so a replaced entry shows its new count after
     * the next refresh.
     */
    private class TabText(val data: List<CouponPageTab>) :
        TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = data[position].title
        }
    }
}
