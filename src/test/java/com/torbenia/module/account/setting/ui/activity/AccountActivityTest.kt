/*
 * Opens the account page the way the settings entry 账号与安全 does, logged in as the seed user. It
 * checks that the page shows the masked phone number, the bound WeChat account and the
 * cancel-account entry.
 */
package com.torbenia.module.account.setting.ui.activity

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
class AccountActivityTest {

    @get:Rule
    val app = LoggedIn()

    @Test
    fun theAccountPageShowsThePhoneAndTheBoundWechat() {
        val opened = SettingsEntry.open("账号与安全")
        assertEquals(AccountActivity::class.java.name, opened.component?.className)
        // Building from the intent the entry started gives the activity the same extras the app
        // would send.
        val account = Robolectric.buildActivity(AccountActivity::class.java, opened).setup().get()

        val shown = listOf("账号与安全", "手机号", "138****0000", "第三方账号绑定", "微信", "已绑定", "注销账号")
        Screens.assertShows(account, shown)
    }
}
