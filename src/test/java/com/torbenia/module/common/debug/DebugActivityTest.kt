package com.torbenia.module.common.debug

import android.view.View
import android.widget.TextView
import com.torbenia.module.common.R
import com.torbenia.module.common.agreedBefore
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun aPagesDebugButtonOpensTheDebugDialogThenTheDebugPageWhichOpensALink() {
        agreedBefore()
        RouterManager.jumpToPage("torbenia://p/hamLab")
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, AppStart.nextStarted()).setup().get()

        // a debug build puts its debug button (the build's environment) on every page
        val env = page.requireViewById<TextView>(R.id.tv_cur)
        assertEquals(AppConfig.curEvn, env.text.toString())
        (env.parent as View).performClick()
        page.dialog<DebugDialog>()!!.requireView().requireViewById<View>(R.id.tvDebug).performClick()
        val debugPage = Robolectric.buildActivity(DebugActivity::class.java, AppStart.nextStarted()).setup().get()

        debugPage.mViewBinding.etRouter.setText("torbenia://p/campaigns?campaignId=c2")
        debugPage.mViewBinding.btnRouter.performClick()

        val opened = AppStart.nextStarted()!!
        assertEquals(CommonWebViewActivity::class.java.name, opened.component?.className)
        assertEquals("${AppConfig.baseH5Url}campaigns?campaignId=c2", opened.getStringExtra("url"))
    }
}
