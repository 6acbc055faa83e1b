/*
 * Opens the VIP page for the seed user and checks the current level label and all four level
 * cards. It then finds the fragment for the page the pager shows and checks the two rights that
 * fragment lists.
 */
package com.torbenia.module.account.user.ui.activity

import com.torbenia.module.account.user.ui.fragment.VipInfoFragment
import com.torbenia.module.account.Screens
import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipInfoActivityTest {

    @get:Rule
    val app = LoggedIn()

    @Test
    fun theVipPageShowsTheLevelsAndTheRightsOfTheUsersLevel() {
        // as the user tab's VIP card opens it
        val vip = Robolectric.buildActivity(VipInfoActivity::class.java).setup().get()

        // the user's level and the levels to swipe through
        val levels = listOf("当前等级", "V2银卡会员", "V1 白卡会员", "V2 银卡会员", "V3 金卡会员", "V4 黑卡会员")
        Screens.assertShows(vip, levels)
        // the user's level's page lists its rights
        val page = vip.mViewBinding.vipContentViewPager.currentItem
        // The pager's current item is the user's level, and its item id is what the fragment tag
        // is built from.
        val id = vip.mViewBinding.vipContentViewPager.adapter!!.getItemId(page)
        // The fragment adapter tags each page fragment as "f" followed by its item id, so this tag
        // finds the shown page. await waits until that fragment is attached.
        val rights = AppStart.await { vip.supportFragmentManager.findFragmentByTag("f$id") as VipInfoFragment? }
        assertEquals(listOf(listOf("积分可兑换礼品", "积分兑礼"), listOf("生日当月专属礼遇", "生日礼")),
            Screens.rows(rights.mViewBinding.vipRecyclerView, atLeast = 2))
    }
}
