/*
 * Shows coupon history as two pager tabs, used and expired, whose titles include a count. The
 * intent extra picks which fragment family fills the pages, coupons or coupon rights, and each
 * page is given its tab's key. Titles start at zero. Each couponCount emission from the view model
 * replaces one tab entry and notifies the adapter, which makes the attached TabLayoutMediator
 * rewrite the tab labels.
 */
package com.torbenia.module.coupon.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponPageTab
import com.torbenia.module.coupon.databinding.ActivityCouponHistoryListBinding
import com.torbenia.module.coupon.ui.fragment.CouponHistoryListFragment
import com.torbenia.module.coupon.ui.fragment.CouponRightsHistoryListFragment
import com.torbenia.module.coupon.viewmodel.CouponHistoryViewModel

@SensorsPageUrl(title = "优惠券历史记录", url = "torbenia://p/myCouponsHistory")
class CouponHistoryListActivity :
    BaseModelActivity<CouponHistoryViewModel, ActivityCouponHistoryListBinding>() {

    companion object {
        /**
         * Intent extra holding the page family; a missing extra falls back to "coupon", and the
         * adapter accepts only "coupon" or "coupon_rights".
         */
        const val KEY_INTENT_TYPE = "type"
    }

    private val rootViewBinding: ActivityCommonBinding by lazy {
        // Binds the shared title-bar layout to the base root view on first access; the !! throws
        // if mRoot is still null at that moment.
        ActivityCommonBinding.bind(mRoot!!)
    }

    /**
     * Index 0 is the used tab and index 1 the expired tab; dataBinding writes to these fixed
     * positions, so this order must match it.
     */
    private var tabList = mutableListOf<CouponPageTab>()

    private var type: String = "coupon"

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        type = intent.getStringExtra(KEY_INTENT_TYPE) ?: "coupon"
        tabList = mutableListOf(
            CouponPageTab(
                "used",
                getString(R.string.text_coupon_used_place_holder, 0)
            ),
            CouponPageTab(
                "expired",
                getString(R.string.text_coupon_expired_place_holder, 0)
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootViewBinding.baseTitleBar.tvTitle.text =
            getString(R.string.text_title_coupon_history)
        mViewBinding.viewPager.adapter = FragmentAdapter()
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager, TabText()).attach()
    }

    override fun dataBinding() {
        super.dataBinding()
        // Each emission pairs a tab key with a count, e.g. ("expired", 5) rebuilds the title at
        // index 1 with 5 and notifies position 1; any other key is ignored.
        mViewModel.couponCount.observe(this, {
            when (it.first) {
                "used" -> {
                    tabList[0] =
                        CouponPageTab(
                            "used",
                            getString(R.string.text_coupon_used_place_holder, it.second)
                        )
                    // Notifying the adapter is what refreshes the label, because the attached
                    // mediator watches adapter changes and runs TabText again for the tabs.
                    mViewBinding.viewPager.adapter?.notifyItemChanged(0)
                }
                "expired" -> {
                    tabList[1] =
                        CouponPageTab(
                            "expired",
                            getString(R.string.text_coupon_expired_place_holder, it.second)
                        )
                    mViewBinding.viewPager.adapter?.notifyItemChanged(1)
                }
            }
        })
    }

    private inner class FragmentAdapter : FragmentStateAdapter(this@CouponHistoryListActivity) {
        /**
         * Reads the tabList property on each call, so the list assigned in initData is the one
         * counted.
         */
        override fun getItemCount() = tabList.size

        override fun createFragment(position: Int): Fragment {
            return when (type) {
                "coupon" -> {
                    // The tab key, "used" or "expired", is passed to the fragment factory as its
                    // type argument.
                    CouponHistoryListFragment.newInstance(tabList[position].type)
                }
                "coupon_rights" -> {
                    CouponRightsHistoryListFragment.newInstance(tabList[position].type)
                }
                else -> throw IllegalArgumentException("wrong type!")
            }
        }
    }

    private inner class TabText : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = tabList[position].title
        }
    }
}
