/*
 * Checks the settings' "关于我们" entry. It must start AboutActivity, and that page must show the
 * app's name, its legal links and its version. Tapping the user agreement must then open the web
 * page at AppConfig's user policy URL.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() = AppStart.agreedBefore()

    @Test
    fun theAboutPageShowsTheAppAndOpensItsAgreement() {
        // SettingsEntry opens the settings page and taps the entry. The test goes on from the
        // intent that the tap started.
        val opened = SettingsEntry.open("关于我们")
        assertEquals(AboutActivity::class.java.name, opened.component?.className)
        // The page is built from that same intent, so it reads whatever extras the entry set.
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened).setup().get()
        val shown = AppStart.textsScrolledThrough(about.window.decorView)
        assertTrue("the about page shows $shown", shown.containsAll(listOf("Torbenia", "隐私政策", "用户协议", "证照信息")))
        // The version line is built from BuildConfig. It must match exactly, including the
        // full-width brackets around the version code.
        assertTrue("the version from app/pom.xml in $shown", shown.contains("当前版本 V${BuildConfig.VERSION_NAME}（${BuildConfig.VERSION_CODE}）"))

        // The agreement is found as a list item by its label. Clicking it starts the web page,
        // which is read back as the next started intent.
        TestShop.item(about.window.decorView, "用户协议")!!.performClick()
        val page = AppStart.nextStarted()
        assertEquals(CommonWebViewActivity::class.java.name, page?.component?.className)
        assertEquals(AppConfig.userPolicyUrl, page?.getStringExtra("url"))
    }
}
