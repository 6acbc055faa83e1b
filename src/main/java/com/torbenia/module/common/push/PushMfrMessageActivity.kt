/*
 * A base activity for notification clicks that arrive through vendor channels via the Umeng SDK.
 * onMessage reports the intent to Sensors Analytics, lets the Umeng base class handle it, then
 * parses the "body" extra as JSON into a UMessage and copies its title, text and url extra into a
 * new PushMessage. Subclasses implement onPushMessage, which is called even when parsing fails,
 * with a PushMessage left unfilled.
 */
package com.torbenia.module.common.push

import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理通过厂商通道送达的消息被点击后的回调
 */
abstract class PushMfrMessageActivity : UmengNotifyClickActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onMessage(intent: Intent) {
        PushAutoTrackHelper.onUMengActivityMessage(intent)
        super.onMessage(intent)
        val body = intent.getStringExtra("body")
        var msg1: UMessage? = null
        try {
            // Malformed JSON is caught here and leaves msg1 null, so the fields stay unset.
            msg1 = UMessage(JSONObject(body))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val pushMessage = PushMessage()
        if (msg1 != null) {
            pushMessage.title = msg1.title
            pushMessage.text = msg1.text
            if (msg1.extra != null) {
                // A message whose extras lack the url key leaves pushMessage.url null.
                pushMessage.url = msg1.extra[PushConstants.MESSAGE_URL]
            }
        }
        onPushMessage(pushMessage)
    }

    protected abstract fun onPushMessage(pushMessage: PushMessage)

    companion object {
        private const val TAG = "MfrMessageActivity"
    }
}
