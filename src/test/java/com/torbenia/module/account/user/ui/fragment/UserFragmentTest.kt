/*
 * Hosts the user tab fragment in a bare AppCompatActivity and checks it in two states. Logged in
 * as 13800000000, the tab shows the seed user's name, points, coupons, favourites count, order
 * shortcuts, entries and VIP progress, with no login prompt, and tapping 收藏 starts the favourites
 * page. Logged out, the tab offers 登录/注册, and that tap starts the one-key login page.
 */
package com.torbenia.module.account.user.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import com.torbenia.module.account.login.ui.activity.AuthLoginActivity
import com.torbenia.module.account.setting.ui.activity.MyCollectsActivity
import com.torbenia.module.account.Screens
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() = AppStart.agreedBefore()

    private fun userTab(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously into the activity's content frame, so its
        // views exist when the test reads them.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, UserFragment()).commitNow()
        return host
    }

    @Test
    fun theUserTabShowsTheProfileCountersAndEntries() {
        // The login happens before userTab, so the fragment is created with this user already
        // logged in.
        AppStart.login(app.server, "13800000000")
        val host = userTab()

        // a cached page may show first; the server's answer brings this user, their counters and the quick functions
        val profile = listOf("小索", "积分", "2380", "优惠券", "收藏", "2")
        val orders = listOf("待付款", "待发货", "待收货", "退款/售后", "全部订单")
        val entries = listOf("收货地址", "活动", "联系客服")
        val vip = listOf("V2银卡会员", "SILVER", "1860", "/", "5000")
        Screens.assertShows(host, profile + orders + entries + vip)
        // Neither the prompt nor a bare 登录 may show; the logged-out tab in the next test shows
        // both.
        assertFalse(AppStart.visibleTexts(host).any { it == "登录/注册" || it == "登录" })

        TestShop.item(host.window.decorView, "收藏")!!.performClick()
        // The tap is expected to start MyCollectsActivity, read back from the next started intent.
        assertEquals(MyCollectsActivity::class.java.name, AppStart.nextStarted()?.component?.className)
    }

    @Test
    fun aUserLoggedOutIsOfferedTheLogin() {
        val host = userTab()
        Screens.assertShows(host, listOf("登录/注册", "会员卡", "登录", "待付款", "全部订单"))

        TestShop.text(host.window.decorView, "登录/注册")!!.performClick()
        assertEquals(AuthLoginActivity::class.java.name, AppStart.nextStarted()?.component?.className)
    }
}
