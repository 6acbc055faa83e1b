package com.torbenia.module.account.login.ui.activity

import android.view.View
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

    private fun loginPage(phone: String) =
        Robolectric.buildActivity(LoginAndBindActivity::class.java).setup().get().mViewBinding.apply {
            etPhone.setText(phone)
            tvSendCode.performClick()
            // the agreement is kept from an earlier login
            if (!ivPrivacy.isSelected) ivPrivacy.performClick()
        }

    @Test
    fun aNewUserLogsInWithTheCodeTheServerPrintedAndLaterCallsCarryTheToken() {
        val phone = "13911112222"
        val page = loginPage(phone)
        page.etCode.setText(await { app.server.lastSmsCode(phone) })
        page.tvLogin.performClick()

        await { LoginProviderManager.hasLogin.takeIf { it } }
        assertTrue(LoginProviderManager.token.isNotEmpty())
        val user = runBlocking { UserProviderManager.getUserInfo() }!!
        assertEquals(LoginProviderManager.userId, user.userId)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheCodesMessage() {
        val phone = "13911113333"
        val page = loginPage(phone)
        val code = await { app.server.lastSmsCode(phone) }
        page.etCode.setText(if (code == "000000") "111111" else "000000")
        page.tvLogin.performClick()

        await { page.tvCodeIncorrect.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(LoginProviderManager.hasLogin)
    }

    @Test
    fun oneKeyLoginOnAPhoneWithoutASimGoesOnToTheSmsLoginPage() {
        val auth = Robolectric.buildActivity(AuthLoginActivity::class.java).setup().get()

        val next = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(LoginAndBindActivity::class.java.name, next.component!!.className)
        assertTrue(auth.isFinishing)
    }
}
