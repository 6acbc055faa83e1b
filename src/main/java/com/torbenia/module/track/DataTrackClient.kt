/*
 * Initializes both analytics services from one DataConfig, passing each the same effective
 * channel.
 */
package com.torbenia.module.track

import android.content.Context

object DataTrackClient {
    fun init(context: Context, config: DataConfig) {
        SensorsTrack.init(context, config.sensorsUrl, config.channel)
        DataTalkingTrack.init(context, config.talkingDataAppId, config.channel)
    }
}
