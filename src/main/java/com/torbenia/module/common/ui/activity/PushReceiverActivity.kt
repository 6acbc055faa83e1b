/*
 * Handles a tapped push notification. It reads the message JSON from the launching intent's data
 * URI or, failing that, from the JMessageExtra extra, then parses and logs the notification
 * fields. It reports the open to JPush, routes to any url found in the extras JSON and closes
 * itself, all once from initData.
 */
package com.torbenia.module.common.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.module.common.databinding.ActivityPushLayoutBinding
import com.torbenia.module.common.router.manager.RouterManager
import org.json.JSONException
import org.json.JSONObject

class PushReceiverActivity : BaseBindingActivity<ActivityPushLayoutBinding>() {
    val TAG = "PushReceiverActivity"

    /**
     * Field names read from the notification JSON; rom_type carries the integer code that
     * getPushSDKName maps to a vendor name.
     */
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        handleOpenClick()
    }

    /**
     * 处理点击事件
     */
    private fun handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知")

        //点击通知进入应用程序时也会传递内容
        var data: String? = if (intent.data != null) {
            intent.data.toString()
        } else {
            ""
        }

        //如果极光内容为空，获取Extra传递内容
        if (TextUtils.isEmpty(data) && intent.extras != null) {
            val bBundle = intent.extras
            // Reached only when the data URI is missing or empty; getString yields null for an
            // absent key, which then takes the early return below.
            data = bBundle!!.getString("JMessageExtra")
        }

        Log.w(TAG, "msg content is $data")
        // With nothing to parse, return without finish(), leaving this activity open.
        if (TextUtils.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            val msgId = jsonObject.optString(KEY_MSGID)
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK)
            val title = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val extras = jsonObject.optString(KEY_EXTRAS)
            val builder = StringBuilder()
            builder.append("msgId:").append(msgId.toString()).append("\n")
                .append("title:")
                .append(title.toString())
                .append("\n").append("content:")
                .append(content.toString())
                .append("\n").append("extras:")
                .append(extras.toString())
                .append("\n").append("platform:").append(getPushSDKName(whichPushSDK))
            Log.w(TAG, "msg content is $builder")

            //上报数据
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK.toByte())

            // The extras value is itself a JSON string; an empty or non-JSON value throws
            // JSONException, which skips routing and finish().
            val urlObject = JSONObject(extras).optString("url")
            val url = urlObject
            if (!TextUtils.isEmpty(url)) {
                // 跳转路由
                RouterManager.jumpToPage(url)
            }
            // Reached whether or not a url was found, so the activity closes after reporting.
            finish()
        } catch (je: JSONException) {
            Log.w(TAG, "parse notification error")
        }
    }


    /**
     * 获取推送sdk名称
     * @param whichPushSDK Int
     * @return String
     */
    private fun getPushSDKName(whichPushSDK: Int): String {
        // Defaults to jpush; any unlisted code, e.g. 0 or 7, keeps it, while 2 yields huawei.
        var name = "jpush"
        when (whichPushSDK) {
            1 -> {
                name = "xiaomi"
            }
            2 -> {
                name = "huawei"
            }
            4 -> {
                name = "oppo"
            }
            6 -> {
                name = "asus"
            }
            3 -> {
                name = "meizu"
            }
            5 -> {
                name = "vivo"
            }
            8 -> {
                name = "fcm"
            }
        }
        return name
    }
}
