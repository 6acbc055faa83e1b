/*
 * Opens a web page of the app by route and uses its debug button to reach the debug dialog, and
 * from there the debug page or the fragments dialog. openPage runs before openDebugDialog, because
 * the dialog is found on the page that openPage returns. Each test then checks visible texts and
 * what gets started.
 */
package com.torbenia.module.common.debug

import android.view.View
import android.widget.TextView
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.R
import com.torbenia.torbenia.AppStart
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @get:Rule
    val app = AppRule()

    /** A page of the app, with the debug button that a debug build puts on every page (the build's environment). */
    private fun openPage(): CommonWebViewActivity {
        AppStart.agreedBefore()
        // This route in the app's own scheme opens CommonWebViewActivity, which is built from the
        // started intent.
        RouterManager.jumpToPage("torbenia://p/hamLab")
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, AppStart.nextStarted()).setup().get()
    }

    /** Taps the page's debug button: the debug dialog, its texts. */
    private fun openDebugDialog(page: CommonWebViewActivity): DebugDialog {
        val env = page.requireViewById<TextView>(R.id.tv_cur)
        // The button shows the build's current environment from AppConfig.
        assertEquals(AppConfig.curEvn, env.text.toString())
        // The button's parent holds the debug label and then the environment, in that order.
        assertEquals(listOf("调试", AppConfig.curEvn), AppStart.visibleTexts(env.parent as View))
        (env.parent as View).performClick()
        // The dialog is looked up on the page after the tap; the !! fails if none is shown.
        return page.dialog<DebugDialog>()!!
    }

    @Test
    fun aPagesDebugButtonOpensTheDebugDialogThenTheDebugPageWhichOpensALink() {
        val page = openPage()
        val dialog = openDebugDialog(page)
        val shown = AppStart.visibleTexts(dialog.requireView())
        // The dialog names the page it was opened on by that page's full class name.
        assertTrue(shown.toString(), listOf("Mock 数据", "当前Activity：${CommonWebViewActivity::class.java.name}", "调试页面").all { it in shown })
        TestShop.text(dialog.requireView(), "调试页面")!!.performClick()
        val debugPage = Robolectric.buildActivity(DebugActivity::class.java, AppStart.nextStarted()).setup().get()

        // Only the entries with this prefix are compared, in the order they are shown.
        assertEquals(listOf("打开活动专区", "打开活动专区弹窗", "打开商品详情", "打开路由", "打开弹窗路由"),
            AppStart.visibleTexts(debugPage).filter { it.startsWith("打开") })
        assertEquals("请输入路由地址", debugPage.mViewBinding.etRouter.hint)
        // A route with a query string, entered in the router field.
        debugPage.mViewBinding.etRouter.setText("torbenia://p/campaigns?campaignId=c2")
        TestShop.text(debugPage.window.decorView, "打开路由")!!.performClick()

        val opened = AppStart.nextStarted()!!
        assertEquals(CommonWebViewActivity::class.java.name, opened.component?.className)
        // The route's path and query are appended to the H5 base URL unchanged.
        assertEquals("${AppConfig.baseH5Url}campaigns?campaignId=c2", opened.getStringExtra("url"))
    }

    @Test
    fun theDebugDialogListsThePagesFragments() {
        val page = openPage()
        TestShop.text(openDebugDialog(page).requireView(), "查看页面的 Fragment")!!.performClick()

        val list = page.dialog<FragmentsDialogFragment>()!!.requireView()
        // The list fills in later, so the test waits for the fragment before checking the whole
        // list.
        assertTrue(AppStart.waitFor { "CommonWebViewFragment" in AppStart.visibleTexts(list) })
        // Three filter options come first, then the fragment by its simple name.
        assertEquals(listOf("过滤弹框", "过滤非可见", "简单类名", "CommonWebViewFragment"), AppStart.visibleTexts(list))
        // the full class names
        TestShop.text(list, "简单类名")!!.performClick()
        // Toggling the simple-name option shows the fragment's full class name.
        assertTrue(AppStart.waitFor { "com.torbenia.module.common.ui.fragment.CommonWebViewFragment" in AppStart.visibleTexts(list) })
    }
}
