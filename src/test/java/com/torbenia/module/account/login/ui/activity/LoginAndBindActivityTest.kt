/*
 * Exercises the SMS login page against the server started by AppRule, with the agreement marked as
 * accepted before each test. loginPage opens the page, checks its labels and hints, types a phone
 * number, requests a code and ticks the privacy box only if it isn't ticked yet. The tests then
 * enter either the code the server recorded or a different one. They check the login state, the
 * token and the user info, or the error message. A third test checks that one-key login forwards
 * to this page.
 */
package com.torbenia.module.account.login.ui.activity

import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager
import kotlinx.coroutines.runBlocking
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
class LoginAndBindActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
    }

    /** The login page as it opens (its inputs' hints, its buttons' labels, no error shown), a code sent to [phone]. */
    private fun loginPage(phone: String): LoginAndBindActivity {
        val page = Robolectric.buildActivity(LoginAndBindActivity::class.java).setup().get()
        val shown = AppStart.visibleTexts(page)
        assertTrue("labels in $shown", shown.containsAll(listOf("获取验证码", "登录")))
        assertFalse("no error in $shown", shown.contains("验证码错误") || shown.contains("请输入正确的手机号"))
        page.mViewBinding.apply {
            assertEquals(listOf("请输入手机号", "请输入验证码"), listOf(etPhone.hint, etCode.hint).map { it.toString() })
            etPhone.setText(phone)
            tap(page, "获取验证码")
            // the agreement is kept from an earlier login
            if (!ivPrivacy.isSelected) ivPrivacy.performClick()
        }
        return page
    }

    /**
     * Finds the view showing the label anywhere in the window and clicks it. The !! fails the test
     * when no view shows that label.
     */
    private fun tap(page: LoginAndBindActivity, label: String) = TestShop.text(page.window.decorView, label)!!.performClick()

    @Test
    fun aNewUserLogsInWithTheCodeTheServerPrintedAndLaterCallsCarryTheToken() {
        val phone = "13911112222"
        val page = loginPage(phone)
        // The code request goes out after the tap, so await waits until the server has recorded a
        // code for this phone.
        page.mViewBinding.etCode.setText(await { app.server.lastSmsCode(phone) })
        tap(page, "登录")

        // takeIf turns false into null, so await keeps waiting until hasLogin becomes true.
        await { LoginProviderManager.hasLogin.takeIf { it } }
        assertTrue(LoginProviderManager.token.isNotEmpty())
        // The user info the app fetches with the new token belongs to the same user id the login
        // stored.
        val user = runBlocking { UserProviderManager.getUserInfo() }!!
        assertEquals(LoginProviderManager.userId, user.userId)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheCodesMessage() {
        val phone = "13911113333"
        val page = loginPage(phone)
        val code = await { app.server.lastSmsCode(phone) }
        // Picking between two fixed codes always gives a code that differs from the real one, even
        // when the real one is 000000.
        page.mViewBinding.etCode.setText(if (code == "000000") "111111" else "000000")
        tap(page, "登录")

        // The error text on the page is awaited first, and only then is hasLogin checked to be
        // still false.
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(page).contains("验证码错误") })
        assertFalse(LoginProviderManager.hasLogin)
    }

    @Test
    fun oneKeyLoginOnAPhoneWithoutASimGoesOnToTheSmsLoginPage() {
        val auth = Robolectric.buildActivity(AuthLoginActivity::class.java).setup().get()

        // In the test environment the auth page is expected to start LoginAndBindActivity itself
        // and finish; await waits for that started intent.
        val next = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(LoginAndBindActivity::class.java.name, next.component!!.className)
        assertTrue(auth.isFinishing)
    }
}
