package com.torbenia.module.customer.router

import com.torbenia.module.account.ShopSupport
import com.torbenia.module.account.ShopSupport.await
import com.torbenia.module.common.router.manager.CustomProviderManager
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.stub.shop.ShopServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@Ignore("job test not passing yet: the SMS code never reaches the stand-in under Robolectric (issue 9 report)")
@RunWith(RobolectricTestRunner::class)
class CustomerProviderTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopSupport.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aLoggedInUserEntersTheUdeskChatFromTheUserTabsEntry() {
        ShopSupport.login(server, "13955556666")
        RouterManager.jumpToPage("torbenia://p/customerAgent")

        await { ShadowLog.getLogsForTag("UdeskSDKManager").firstOrNull { it.msg.startsWith("entryChat") } }
    }

    @Test
    fun aLoggedOutUserGoesToTheLoginPageFirst() {
        runBlocking { CustomProviderManager.goCustomerPage(RuntimeEnvironment.getApplication(), "userCenter") }

        assertTrue(ShadowLog.getLogsForTag("UdeskSDKManager").isEmpty())
        await { org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }
}
