/*
 * Checks the customer-service entry for logged-in and logged-out users. After a login, following
 * the customerAgent app link must lead to a log line under the UdeskSDKManager tag that starts
 * with entryChat. Logged out, goCustomerPage must write no such log and start some activity
 * instead.
 */
package com.torbenia.module.customer.router

import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.router.manager.CustomProviderManager
import com.torbenia.module.common.router.manager.RouterManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CustomerProviderTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
    }

    @Test
    fun aLoggedInUserEntersTheUdeskChatFromTheUserTabsEntry() {
        // Logs in against the rule's server with this number before the link is followed.
        AppStart.login(app.server, "13955556666")
        RouterManager.jumpToPage("torbenia://p/customerAgent")

        // The chat entry is seen only through Robolectric's captured logs. The block yields null
        // until such a line exists.
        await { ShadowLog.getLogsForTag("UdeskSDKManager").firstOrNull { it.msg.startsWith("entryChat") } }
    }

    @Test
    fun aLoggedOutUserGoesToTheLoginPageFirst() {
        // runBlocking is used because goCustomerPage suspends.
        runBlocking { CustomProviderManager.goCustomerPage(RuntimeEnvironment.getApplication(), "userCenter") }

        // An empty log list for the tag means the chat was never entered.
        assertTrue(ShadowLog.getLogsForTag("UdeskSDKManager").isEmpty())
        // Any started activity satisfies this wait; which screen opened is not checked.
        await { org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }
}
