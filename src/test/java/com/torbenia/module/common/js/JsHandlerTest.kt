/*
 * Robolectric tests of JsHandler on a CommonWebView. A native call reaches the page as a script
 * carrying a JSON message with a cid. The page's answer through the appHandler interface is routed
 * back to its caller by that cid. The main looper is idled after each step so that work queued on
 * the main thread runs before the checks.
 */
package com.torbenia.module.common.js

import android.os.Looper
import com.torbenia.module.common.ui.widget.CommonWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JsHandlerTest {

    @Test
    fun thePagesAnswerToANativeCallReachesItsCallback() {
        val webView = CommonWebView(RuntimeEnvironment.getApplication())
        val handler = JsHandler(webView)
        var answer: String? = null

        handler.callHandler("getCart", mapOf("count" to 2), JsCode.SUCCESS_CODE, "ok") { answer = it }
        shadowOf(Looper.getMainLooper()).idle()

        // the page got window.TORBENIA._handleMessageFromNative('<message>') and answers with the message's cid
        val script = shadowOf(webView).lastEvaluatedJavascript
        // Takes the JSON between the call's opening quote and its last closing:
        // "..._handleMessageFromNative('{"cid":"x"}')" gives {"cid":"x"}.
        val message = JSONObject(script.substringAfter("_handleMessageFromNative('").substringBeforeLast("')"))
        assertEquals("getCart", message.getString("handlerName"))
        // The call's data map appears nested under data.data in the message.
        assertEquals(2, message.getJSONObject("data").getJSONObject("data").getInt("count"))
        val bridge = shadowOf(webView).getJavascriptInterface("appHandler") as JsHandler.JsAction
        // Answers with the same handler name and cid; the callback receives the data object as
        // JSON text.
        bridge.torbenia("""{"handlerName":"getCart","cid":"${message.getString("cid")}","data":{"seen":true}}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("""{"seen":true}""", answer)
    }

    @Test
    fun twoCallsOfAHandlerBeforeItAnswersAreAnsweredEachUnderItsOwnId() {
        val webView = CommonWebView(RuntimeEnvironment.getApplication())
        val handler = JsHandler(webView)
        val pending = mutableListOf<JsBackFunction<String>>()
        // Replies are stored rather than sent, so both calls stay pending at the same time.
        handler.registerHandler("getLocation") { _, reply -> pending.add(reply) }
        val bridge = shadowOf(webView).getJavascriptInterface("appHandler") as JsHandler.JsAction
        bridge.torbenia("""{"handlerName":"getLocation","cid":"c1","data":{}}""")
        bridge.torbenia("""{"handlerName":"getLocation","cid":"c2","data":{}}""")
        shadowOf(Looper.getMainLooper()).idle()

        // Answering only the first call must send cid c1, not the later c2, which shows each
        // pending call keeps its own id.
        pending[0].onCallBack("getLocation", "first")
        shadowOf(Looper.getMainLooper()).idle()

        val script = shadowOf(webView).lastEvaluatedJavascript
        assertEquals("c1", JSONObject(script.substringAfter("_handleMessageFromNative('").substringBeforeLast("')")).getString("cid"))
    }
}
