/*
 * Opens a web page by route and calls its JavaScript bridge as the page's script would, asking for
 * a share button in the title bar. It then taps that button and picks WeChat friends. With WeChat
 * not installed, the share ends in a toast, and the share dialog is gone one second later.
 */
package com.torbenia.module.common.helper

import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.R
import com.torbenia.torbenia.AppStart
import com.torbenia.module.common.js.JsHandler
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.torbenia.module.common.ui.dailog.ShareDialogFragment
import com.torbenia.module.common.ui.widget.CommonWebView
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart.dialog
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun theWebPagesShareButtonOpensTheShareDialogAndWeChatSharingEndsSayingItIsNotInstalled() {
        AppStart.agreedBefore()
        RouterManager.jumpToPage("torbenia://p/machineryHome")
        // Built from the intent the router started for the app's own scheme.
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, AppStart.nextStarted()).setup().get()
        // the page asks for a share button, as its script does
        val webView = activity.requireViewById<CommonWebView>(R.id.webview)
        (shadowOf(webView).getJavascriptInterface("appHandler") as JsHandler.JsAction)
            .torbenia("""{"handlerName":"setNavigation","cid":"h5_1","data":{"rightItems":[{"type":"share"}]}}""")
        // The bridge call takes effect on the main looper, so idling it lets the share button
        // appear before it is tapped.
        ShadowLooper.idleMainLooper()

        activity.mViewBinding.baseTitleBar.ivRight.performClick()
        val dialog = activity.dialog<ShareDialogFragment>()!!.requireView()
        // The two share targets come before the dialog's title in the visible texts.
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(dialog) == listOf("微信好友", "朋友圈", "分享到") })
        // item taps the row that holds the label, not just the label.
        TestShop.item(dialog, "微信好友")!!.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(ShadowToast.showedToast("没有安装应用"))
        // The clock is moved on one second before checking that the dialog is gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(activity.dialog<ShareDialogFragment>())
    }
}
