/*
 * Starts the Sensors Analytics SDK and attaches properties that are sent with every event. init
 * turns on automatic tracking of clicks, app start, app end and screen views. It then stores the
 * channel, registers dynamic super properties and records an install event. The channel must be
 * stored before the last two steps, because both read sensorChannel.
 */
package com.torbenia.module.track

import android.content.Context
import com.torbenia.android.extension.Extension
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.tendcloud.tenddata.TalkingDataSDK
import org.json.JSONObject

object SensorsTrack {

    /**
     * The super-property callback reads this field each time it runs, so a later change shows up
     * in later events.
     */
    var sensorChannel: String = ""

    fun init(context: Context, url: String, channel: String) {
        val options = SAConfigOptions(url)
            .setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_CLICK or
                        SensorsAnalyticsAutoTrackEventType.APP_START or
                        SensorsAnalyticsAutoTrackEventType.APP_END or
                        SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
            )
            .enableJavaScriptBridge(false)
            .enableVisualizedAutoTrack(true)
            .enableHeatMap(true)
            .enableLog(false)

        // The SDK has to be started first, because the steps below and DataTrack all use
        // sharedInstance.
        SensorsDataAPI.startWithConfigOptions(context, options)
        setAppChannel(channel)
        setCommonProperties()


        eventInstall()
    }

    private fun setAppChannel(appChannel: String) {
        sensorChannel = appChannel
    }

    private fun setCommonProperties() {
        // The SDK calls this callback for events, so ham_channel and td_id are read at that time
        // rather than once at registration. td_id comes from TalkingData using
        // Extension.application.
        val superProperties = SensorsDataDynamicSuperProperties {
            JSONObject()
                .put("platform_type", "app")
                .put("application_type", "app")
                .put("user_environment", "mobile")
                .put("ham_application", "ACMESHOP")
                .put("ham_channel", sensorChannel)
                .put("td_id", TalkingDataSDK.getDeviceId(Extension.application))
        }
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(superProperties)
    }

    /**
     * 下载渠道统计
     */
    private fun eventInstall() {
        // The stored channel is reported as DownloadChannel on the install event.
        SensorsDataAPI.sharedInstance().trackAppInstall(JSONObject().put("DownloadChannel", sensorChannel))
    }
}
