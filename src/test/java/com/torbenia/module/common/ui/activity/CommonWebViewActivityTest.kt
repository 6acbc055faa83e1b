/*
 * Exercises CommonWebViewActivity under Robolectric. Pages are opened through RouterManager links
 * or a direct intent, and the shadow WebView reports the loaded URL. The JavaScript bridge
 * registered as appHandler is called by hand with the JSON a page script would send. The first
 * test replays the served page's callApp calls to set the title bar, then follows its link back
 * into the app. The other tests check back navigation against page history, and that a login
 * reloads a campaign page with the token while sharing leaves the token out. The main looper is
 * idled before each effect is checked.
 */
package com.torbenia.module.common.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.module.common.R
import com.torbenia.torbenia.AppStart
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.helper.ShareData
import com.torbenia.module.common.js.JsHandler
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.dailog.ShareDialogFragment
import com.torbenia.module.common.ui.widget.CommonWebView
import com.torbenia.module.main.ui.activity.MainPageActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart.dialog
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun aShopLinkOpensItsH5PageWhoseScriptSetsTheTitleBarAndWhoseLinkOpensAnAppPage() {
        AppStart.agreedBefore()
        // Robolectric records started activities instead of launching them. So the routed intent
        // is taken from nextStarted and built by hand on the next line.
        RouterManager.jumpToPage("torbenia://p/machineryHome")
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, AppStart.nextStarted()).setup().get()
        val webView = activity.requireViewById<CommonWebView>(R.id.webview)

        val url = shadowOf(webView).lastLoadedUrl
        // For machineryHome the loaded address is AppConfig.campaignsUrl exactly, with nothing
        // appended.
        assertEquals(AppConfig.campaignsUrl, url)
        // the page the stand-in serves there; its script's calls to the app, made as the WebView would make them
        val page = URL(url).readText()
        // The shadow keeps each object added as a JavaScript interface, so the test can call the
        // bridge directly under the name the page uses.
        val bridge = shadowOf(webView).getJavascriptInterface("appHandler") as JsHandler.JsAction
        // Each match yields a handler name and a one-line JSON object. For example, callApp('x',
        // {"a":1}); gives handlerName x with data {"a":1}. The pattern needs exactly one space
        // after the comma and a closing );. Because .* does not cross line breaks, data spread
        // over several lines would not match.
        Regex("""callApp\('(\w+)', (\{.*\})\);""").findAll(page).forEachIndexed { i, call ->
            val (handlerName, data) = call.destructured
            // cid is numbered by the call's position (h5_0, h5_1 and so on), so every replayed
            // call carries its own id.
            bridge.torbenia(JSONObject().put("handlerName", handlerName).put("cid", "h5_$i").put("data", JSONObject(data)).toString())
        }
        // Runs everything queued on the main looper, so title-bar updates the bridge posted are
        // applied before the asserts.
        ShadowLooper.idleMainLooper()

        val titleBar = activity.mViewBinding.baseTitleBar
        assertEquals("Torbenia · machineryHome", titleBar.tvTitle.text.toString())
        // This also requires the title to be among the texts visibleTexts finds on screen, and the
        // failure message lists those texts.
        assertTrue(AppStart.visibleTexts(activity).toString(), "Torbenia · machineryHome" in AppStart.visibleTexts(activity))
        // After the script's calls, the right icon is shown and the search icon is gone.
        assertEquals(View.VISIBLE, titleBar.ivRight.visibility)
        assertEquals(View.GONE, titleBar.ivSearch.visibility)

        // the page's link to an app page goes to the router
        val link = Uri.parse(Regex("""href="([^"]+)"""").find(page)!!.groupValues[1])
        // A true result means the WebView client handled the link itself instead of loading it.
        // The started intent checked next shows that it went to the main page.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link)))
        assertEquals(MainPageActivity::class.java.name, AppStart.nextStarted()!!.component?.className)

        // no page history: back closes the page
        activity.onBackPressed()
        // With no history, back finishes the activity instead of calling goBack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesBackInThePageWhileItHasHistory() {
        AppStart.agreedBefore()
        val intent = Intent(AppStart.app, CommonWebViewActivity::class.java).putExtra("url", AppConfig.baseH5Url + "labs")
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
        val webView = shadowOf(activity.requireViewById<CommonWebView>(R.id.webview))
        // canGoBack is forced on the shadow; the page never actually navigated.
        webView.setCanGoBack(true)

        activity.onBackPressed()

        // Back turns into exactly one goBack call, and the activity stays open.
        assertEquals(1, webView.goBackInvocations)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLoginOnACampaignPageReloadsItWithTheToken() {
        AppStart.agreedBefore()
        RouterManager.jumpToPage("torbenia://p/campaigns?campaignId=c3")
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, AppStart.nextStarted()).setup().get()
        val webView = shadowOf(activity.requireViewById<CommonWebView>(R.id.webview))
        // Before login, the campaigns link becomes baseH5Url plus its path and query, with no
        // token.
        assertEquals("${AppConfig.baseH5Url}campaigns?campaignId=c3", webView.lastLoadedUrl)

        // Shared.loginStatus is shared across tests, so the finally block puts it back to Unknown
        // and the login does not leak into later tests.
        try {
            // Only the shared status changes here. The reload that follows comes from the activity
            // reacting to it.
            Shared.loginStatus.value = LoginStatus.Login("t3")
            ShadowLooper.idleMainLooper()
            // The token is appended as one more query parameter: ...campaignId=c3 becomes
            // ...campaignId=c3&token=t3.
            assertEquals("${AppConfig.baseH5Url}campaigns?campaignId=c3&token=t3", webView.lastLoadedUrl)

            // the page's share button shares its link without the user's token
            (webView.getJavascriptInterface("appHandler") as JsHandler.JsAction)
                .torbenia("""{"handlerName":"setNavigation","cid":"h5_1","data":{"rightItems":[{"type":"share"}]}}""")
            // Lets the setNavigation call add its share item before the right icon is clicked.
            ShadowLooper.idleMainLooper()
            activity.mViewBinding.baseTitleBar.ivRight.performClick()
            // The dialog's arguments carry the ShareData under the key shareData. The !! fails the
            // test if no ShareDialogFragment is showing.
            val shared = activity.dialog<ShareDialogFragment>()!!.requireArguments().getParcelable<ShareData>("shareData")
            // The shared link equals the address loaded before login, without &token=t3.
            assertEquals("${AppConfig.baseH5Url}campaigns?campaignId=c3", shared?.url)
        } finally {
            Shared.loginStatus.value = LoginStatus.Unknown
        }
    }

    /**
     * A main-frame GET with a gesture and no headers, which is enough to call
     * shouldOverrideUrlLoading outside a real WebView.
     */
    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
