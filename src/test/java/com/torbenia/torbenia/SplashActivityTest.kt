/*
 * Tests the splash screen's start paths, with AppRule resetting the app before each test. The
 * cases are a first run through the privacy and permission dialogs to a filled home page, a
 * refusal of the privacy policy, a later run that shows the ad downloaded before, and a
 * custom-scheme link. Buttons are clicked with performClick on the TextView that TestShop.text
 * finds by label. Screens the app starts are read with AppStart.nextStarted, and results from
 * ShopServer are polled with AppStart.waitFor.
 */
package com.torbenia.torbenia

import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import com.stx.xhb.androidx.XBanner
import com.torbenia.android.extension.Extension
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.fragment.PrivacyPolicyFragment
import com.torbenia.module.main.ui.activity.MainPageActivity
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun firstRunAsksPrivacyAndPermissionsThenOpensTheFilledHomePage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val privacy = splash.dialog<PrivacyPolicyFragment>()
        assertNotNull("privacy dialog", privacy)
        val policy = AppStart.visibleTexts(privacy!!.dialog?.window?.decorView)
        // Checks only that each text is present, not their order; the failure message shows what
        // was there.
        assertTrue(policy.toString(), listOf("用户协议和隐私政策", "同意", "不同意").all { it in policy })
        TestShop.text(privacy.requireView(), "同意")!!.performClick()

        // not granted yet: the app explains, then asks for them
        val explain = splash.dialog<CommonDialogFragment>()!!
        val asked = AppStart.visibleTexts(explain.dialog?.window?.decorView)
        assertTrue(asked.toString(), listOf("权限申请", "去授权", "稍后再说").all { it in asked })
        TestShop.text(explain.requireView(), "去授权")!!.performClick()
        val request = shadowOf(splash).lastRequestedPermission
        // The order of the requested permissions is part of the check.
        assertEquals(listOf(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        AppStart.allowRequestedPermissions(splash)

        // AppInit ran (ARouter finds MainPageActivity); the splash ad came from the server: its image is downloaded
        val main = AppStart.nextStarted()
        assertEquals(MainPageActivity::class.java.name, main?.component?.className)
        // The image download runs in the background, so it is polled for up to 10 s.
        assertTrue("splash ad", AppStart.waitFor { adDownloaded() })

        val page = Robolectric.buildActivity(MainPageActivity::class.java, main).setup().get()
        // XBanner's first child is its ViewPager. Three pages, plus the label among the visible
        // texts, show that the home data has arrived.
        val banner = page.findViewById<XBanner>(R.id.xbanner)!!.getChildAt(0) as ViewPager
        assertTrue("home filled", AppStart.waitFor { banner.adapter?.count == 3 && "护肤" in AppStart.visibleTexts(page) })
    }

    @Test
    fun refusingThePrivacyPolicyClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        TestShop.text(splash.dialog<PrivacyPolicyFragment>()!!.requireView(), "不同意")!!.performClick()

        // Refusing only finishes the splash screen: no further dialog appears and no screen
        // starts.
        assertTrue(splash.isFinishing)
        assertNull(splash.dialog<CommonDialogFragment>())
        // 500 ms instead of the 10 s default, since the expected result is that nothing starts.
        assertNull(AppStart.nextStarted(500))
    }

    @Test
    fun laterRunSkipsPrivacyShowsTheDownloadedAdAndSkipsItOnATap() {
        // AppInit has already run through agreedBefore, so no privacy dialog is expected.
        AppStart.agreedBefore()
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(first.dialog<PrivacyPolicyFragment>())
        // the first splash downloads the ad and goes on, showing no ad; the next one shows it, counting down
        assertEquals(MainPageActivity::class.java.name, AppStart.nextStarted()?.component?.className)
        // Checked right after setup, before the ad has been downloaded.
        assertTrue(AppStart.visibleTexts(first).none { it == "查看详情" || it.startsWith("跳过") })
        assertTrue(AppStart.waitFor { adDownloaded() })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The skip label's text changes as it counts down, so it is matched by prefix.
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(splash).any { it.startsWith("跳过") } })
        val shown = AppStart.visibleTexts(splash)
        assertTrue(shown.toString(), "查看详情" in shown)
        // The label is looked up by the exact text it showed when read, so the click lands on the
        // current countdown text.
        TestShop.text(splash.window.decorView, shown.first { it.startsWith("跳过") })!!.performClick()
        assertEquals(MainPageActivity::class.java.name, AppStart.nextStarted()?.component?.className)
    }

    // DownloadManager keeps it on the external storage, or in the files if there is none
    private fun adDownloaded() = listOfNotNull(Extension.application.getExternalFilesDir(null), Extension.application.filesDir)
        .any { dir -> dir.walk().any { it.name == "splash-1.png" } }

    @Test
    fun aTorbeniaLinkOpensItsScreenAfterTheHomePage() {
        AppStart.agreedBefore()
        // A link with scheme torbenia, host p and path machineryHome.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("torbenia://p/machineryHome"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()

        // the home page and the link's page, in the order ARouter's threads deliver them
        val started = listOfNotNull(AppStart.nextStarted(), AppStart.nextStarted())
        assertEquals(setOf(MainPageActivity::class.java.name, CommonWebViewActivity::class.java.name),
            started.map { it.component?.className }.toSet())
        val screen = started.first { it.component?.className == CommonWebViewActivity::class.java.name }
        // The link's path segment is appended to BASE_H5_URL and passed on as the url extra.
        assertEquals(BuildConfig.BASE_H5_URL + "machineryHome", screen.getStringExtra("url"))
    }
}
