/*
 * Receives JPush SDK callbacks for custom messages, notifications, button clicks, registration,
 * connection state and tag, alias and mobile-number operations. Most overrides run the superclass
 * handler first and then log through logMessage, which prints only when AppConfig.isDebug is true.
 * Opened notifications are also reported to Sensors Analytics before the SDK's default handling
 * runs. Notification button clicks are told apart by an action extra string.
 */
package com.torbenia.module.common.push

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.torbenia.module.common.app.AppConfig
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class PushMessageReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        logMessage("[onMessage] $customMessage")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        if (context != null && message != null) {
            // Sends the notification's extras, title and content to Sensors Analytics as an
            // app-open event.
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                message.notificationExtras,
                message.notificationTitle, message.notificationContent,
                null
            )
        }
        super.onNotifyMessageOpened(context, message)
        logMessage("[onNotifyMessageOpened] $message")

        // extra takes the url field from the extras JSON: {"url":"a"} gives "a", {} gives ""
        // because optString defaults to empty, and extras that are not valid JSON give null.
        val extra = try {
            val jsonObject = JSONObject(message.notificationExtras)
            jsonObject.optString("url")
        } catch (e: Throwable) {
            null
        }
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        super.onMultiActionClicked(context, intent)
        logMessage("[onMultiActionClicked] 用户点击了通知栏按钮")
        // The !! throws a NullPointerException if the intent carries no extras bundle at all.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            // This calls Log.d directly instead of logMessage, so the line is written even when
            // AppConfig.isDebug is false.
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        // Each notification button carries one of these extra strings; any value not listed falls
        // to the else branch.
        when (nActionExtra) {
            "my_extra1" -> logMessage("[onMultiActionClicked] 用户点击通知栏按钮一")
            "my_extra2" -> logMessage("[onMultiActionClicked] 用户点击通知栏按钮二")
            "my_extra3" -> logMessage("[onMultiActionClicked] 用户点击通知栏按钮三")
            else -> logMessage("[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        logMessage("[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        super.onNotifyMessageDismiss(context, message)
        logMessage("[onNotifyMessageDismiss] $message")
    }

    /**
     * registrationId is the device identifier that JPush assigns; here it is only logged.
     */
    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        logMessage("[onRegister] $registrationId")
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        logMessage("[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        logMessage("[onCommandResult] $cmdMessage")
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
        // The tag, tag-check, alias and mobile-number results are all logged through the message's
        // toString, with no further handling.
        val tags = jPushMessage.toString()
        logMessage(tags)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage)
        val tags = jPushMessage.toString()
        logMessage(tags)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        val tags = jPushMessage.toString()
        logMessage(tags)
    }



    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
        val tags = jPushMessage.toString()
        logMessage(tags)
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        logMessage("[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }


    /**
     * Every callback's logging goes through here, so in non-debug builds these calls write
     * nothing.
     */
    private fun logMessage(message: String) {
        if (AppConfig.isDebug) {
            Log.d(TAG, message)
        }
    }

    companion object {
        private const val TAG = "PushMessageReceiver"
    }
}
