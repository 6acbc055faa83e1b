/*
 * A broadcast receiver that passes every intent it receives first to Sensors Analytics push
 * tracking and then to DMHubManager's JPush handler, even when the intent is null.
 */
package com.torbenia.module.common.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torbenia.module.common.clab.DMHubManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class PushMessageFullReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        DMHubManager.jPushReceiveBroadcast(intent)
    }
}
