/*
 * Supplies ViewPager2 pages for a list of coupon tabs, one page per tab. The inflateType fixed at
 * construction picks which fragments are built. Type 1 passes each tab's type to a check-list
 * fragment, type 2 always builds a plain coupon list, and type 3 chooses per tab. An unknown
 * inflateType or tab type throws IllegalArgumentException, but only when that page is created.
 */
package com.torbenia.module.coupon.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.torbenia.module.coupon.bean.CouponPageTab
import com.torbenia.module.coupon.ui.fragment.CouponCardListFragment
import com.torbenia.module.coupon.ui.fragment.CouponCheckListFragment
import com.torbenia.module.coupon.ui.fragment.CouponListFragment

class CouponFragmentAdapter(private val inflateType: Int,
                            private val data: MutableList<CouponPageTab>,
                            fragmentActivity: FragmentActivity):
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (inflateType) {
            1 -> {
                CouponCheckListFragment.newInstance(data[position].type)
            }
            2 -> {
                CouponListFragment()
            }
            3 -> {
                // 券码需要根据每一页的区别选择使用不同的fragment
                when (data[position].type) {
                    "coupon" -> {
                        CouponListFragment()
                    }
                    "coupon_card" -> {
                        CouponCardListFragment()
                    }
                    else -> {
                        throw IllegalArgumentException("can't find the inflate fragment type!")
                    }
                }
            }
            else -> {
                // An inflateType outside 1 to 3 is not rejected in the constructor, so it fails on
                // the first page request instead.
                throw IllegalArgumentException("can't find the inflate fragment type!")
            }
        }
    }
}
