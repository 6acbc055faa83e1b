package com.torbenia.module.track

import android.content.Context
import com.tendcloud.tenddata.TalkingDataSDK

/**
 * TalkingData: started with the app id and channel; its events are sent by [DataTrack].
 */
object DataTalkingTrack {
    /**
     * Takes the app id and channel; the trailing SDK argument is the same on every call.
     */
    fun init(context: Context, appId: String, channel: String) {
        TalkingDataSDK.init(context, appId, channel, "")
    }
}
