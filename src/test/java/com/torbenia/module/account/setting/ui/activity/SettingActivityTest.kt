/*
 * Checks the settings page against the test server in two states. Logged in, it shows the user's
 * entries and can log out through a confirm dialog, after which it shows the login entry instead.
 * Logged out, a routed page that needs a login starts AuthLoginActivity. setUp only agrees, so
 * each test begins logged out unless it logs in itself.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.account.login.ui.activity.AuthLoginActivity
import com.torbenia.module.account.Screens
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.android.extension.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
    }

    @Test
    fun theUserLogsOutFromTheSettings() {
        // Logs in through AppRule's server before the page is built, so the page loads as the
        // known user.
        AppStart.login(app.server, "13944445555")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // the user and their entries, the logout below them once the user is known
        val entries = listOf("个人资料", "收货地址", "账号与安全", "实名认证", "系统权限", "清除缓存", "关于我们", "退出登录")
        Screens.assertShows(activity, entries)
        // A logged-in page must not offer "登录/注册".
        assertFalse(AppStart.visibleTexts(activity).contains("登录/注册"))

        // The logout entry sits below the other entries. scrolledTo brings it into view before the
        // click.
        AppStart.scrolledTo(activity.window.decorView, "退出登录")!!.performClick()
        // The confirm dialog is a CommonDialogFragment. Its view exists only once it is attached,
        // so the wait polls until it does.
        val dialog = await {
            activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        // Finds the dialog's own "退出登录" button, searching only inside the dialog's view and not
        // the page behind it.
        TestShop.text(dialog, "退出登录")!!.performClick()

        // takeIf turns false into null, so await keeps polling until hasLogin is false.
        await { (!LoginProviderManager.hasLogin).takeIf { it } }
        assertEquals("", LoginProviderManager.token)
        // Once logged out, the same page swaps its logout entry for the login entry.
        assertTrue(AppStart.waitFor { AppStart.textsScrolledThrough(activity.window.decorView).let { "登录/注册" in it && "退出登录" !in it } })
    }

    @Test
    fun aPageThatNeedsALoginOpensTheLoginPageWhenLoggedOut() {
        assertFalse(LoginProviderManager.hasLogin)
        // Routes to a page behind the login check while no one is logged in.
        Router.find("/setting/page/MyCollectsActivity")

        // The start goes through the router, so the wait polls the application's started
        // activities until one appears.
        val next = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(AuthLoginActivity::class.java.name, next.component!!.className)
    }
}
