/*
 * Robolectric test that a tracked event reaches the DMHub track URL. A local ShopServer receives
 * the posts, and the SDK core is installed by hand against it. An event is tracked and flushed,
 * then the posted batches are polled and the event's fields are checked.
 */
package com.selmeno.dmhubsdk

import com.selmeno.dmhubsdk.internal.SdkBuilder
import com.selmeno.dmhubsdk.internal.SdkConfig
import com.torbenia.stub.shop.ShopServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DMHubSDKTest {

    /**
     * Port 0 lets the server take any free port. JUnit builds a new instance for each test, so
     * each test gets its own server, which tearDown stops.
     */
    private val server = ShopServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTrackedEventIsPostedToTheTrackUrlWithItsFields() {
        val configuration = Configuration.create(server.dmHubUrl(), "torbenia-app", "Torbenia")
        // SdkBuilder.create as DMHubSDK.init calls it, less its main-process check (/proc/<pid>/cmdline is a JVM's here)
        SdkBuilder.config = SdkConfig(configuration)
        DMHubSDK.sCore = SdkBuilder(RuntimeEnvironment.getApplication())

        DMHubSDK.track("add_to_cart", JSONObject().put("targetName", "sku-1").put("quantity", 2))
        // what the app does on going to the background (the timed flush waits on Robolectric's still clock)
        DMHubSDK.sCore.flush()

        val event = waitForEvent("add_to_cart")
        assertEquals("sku-1", event.getString("targetName"))
        assertEquals(2, event.getInt("quantity"))
        assertEquals("Torbenia", event.getString("appName"))
        assertEquals("android", event.getString("platform"))
        assertTrue(event.getString("device").isNotBlank())
        assertTrue(event.getString("eventId").isNotBlank())
        // The date must be UTC ISO-8601: a four-digit year, time to milliseconds and a trailing Z.
        assertTrue(event.getString("date").matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d{3}Z""")))
    }

    /**
     * Polls the server every 100 ms for up to 20 s and returns the first event with this name in
     * any post whose type is "events". On timeout it fails, listing every post it saw.
     */
    private fun waitForEvent(name: String): JSONObject {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            for (post in server.trackedPosts(ShopServer.DMHUB_PREFIX)) {
                val body = JSONObject(post.body())
                if (body.optString("type") != "events") continue
                val events = body.getJSONArray("data")
                for (i in 0 until events.length()) {
                    val event = events.getJSONObject(i)
                    if (event.optString("event") == name) return event
                }
            }
            Thread.sleep(100)
        }
        throw AssertionError("no $name event posted; posts: ${server.trackedPosts(ShopServer.DMHUB_PREFIX)}")
    }
}
