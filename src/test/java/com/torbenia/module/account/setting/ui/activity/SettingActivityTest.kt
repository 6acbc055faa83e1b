package com.torbenia.module.account.setting.ui.activity

import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.account.login.ui.activity.AuthLoginActivity
import com.torbenia.module.account.setting.ui.adapter.SettingAdapter
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.android.extension.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        AppStart.login(app.server, "13944445555")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // the footer, shown once the user is known (it may lie below the screen's end)
        val adapter = activity.mViewBinding.rvContent.adapter as SettingAdapter
        val logout = await { adapter.footerLayout?.findViewById<android.view.View>(com.torbenia.module.account.setting.R.id.tv_logout) }
        logout.performClick()
        val dialog = await {
            activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull()?.view
        }
        dialog.findViewById<android.view.View>(com.torbenia.module.common.R.id.tv_submit)!!.performClick()

        await { (!LoginProviderManager.hasLogin).takeIf { it } }
        assertEquals("", LoginProviderManager.token)
    }

    @Test
    fun aPageThatNeedsALoginOpensTheLoginPageWhenLoggedOut() {
        assertFalse(LoginProviderManager.hasLogin)
        Router.find("/setting/page/MyCollectsActivity")

        val next = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(AuthLoginActivity::class.java.name, next.component!!.className)
    }
}
