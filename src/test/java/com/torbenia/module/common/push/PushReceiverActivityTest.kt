package com.torbenia.module.common.push

import android.content.Intent
import com.torbenia.module.common.agreedBefore
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.ui.activity.CommonWebViewActivity
import com.torbenia.module.common.ui.activity.PushReceiverActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushReceiverActivityTest {

    @get:Rule
    val app = AppRule()

    /** A notification opened on the phone: JPush opens its uri_activity with the message as JMessageExtra. */
    private fun openNotification(extras: String): PushReceiverActivity {
        agreedBefore()
        val message = JSONObject().put("msg_id", "m1").put("rom_type", 0).put("n_title", "春季专题")
            .put("n_content", "满 199 减 20").put("n_extras", extras)
        val intent = Intent(AppStart.app, PushReceiverActivity::class.java).putExtra("JMessageExtra", message.toString())
        return Robolectric.buildActivity(PushReceiverActivity::class.java, intent).setup().get()
    }

    @Test
    fun anOpenedNotificationOpensTheScreenItsLinkNames() {
        val receiverPage = openNotification("""{"url":"torbenia://p/campaigns?campaignId=c1"}""")

        val page = AppStart.nextStarted()!!
        assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
        assertEquals("${AppConfig.baseH5Url}campaigns?campaignId=c1", page.getStringExtra("url"))
        assertTrue(receiverPage.isFinishing)
    }

    @Test
    fun aNotificationWithoutALinkOpensNothing() {
        val receiverPage = openNotification("""{"type":"notice"}""")

        assertNull(AppStart.nextStarted(500))
        assertTrue(receiverPage.isFinishing)
    }
}
