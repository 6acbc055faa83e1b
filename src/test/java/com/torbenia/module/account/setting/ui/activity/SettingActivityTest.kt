package com.torbenia.module.account.setting.ui.activity

import com.torbenia.module.account.ShopSupport
import com.torbenia.module.account.ShopSupport.await
import com.torbenia.module.account.login.ui.activity.AuthLoginActivity
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.stub.shop.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@Ignore("job test not passing yet: the SMS code never reaches the stand-in under Robolectric (issue 9 report)")
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopSupport.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theUserLogsOutFromTheSettings() {
        ShopSupport.login(server, "13944445555")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val logout = activity.mViewBinding.rvContent.let { rv ->
            await { rv.findViewById<android.view.View>(com.torbenia.module.account.setting.R.id.tv_logout) }
        }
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
