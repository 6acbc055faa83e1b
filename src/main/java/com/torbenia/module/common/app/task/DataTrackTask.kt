/*
 * Copies the channel and tracking settings from AppConfig into DataConfig, then starts
 * DataTrackClient with that config.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.initial.task.MainTask
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.track.DataConfig
import com.torbenia.module.track.DataTrackClient

/**
 * 埋点sdk
 */
class DataTrackTask : MainTask() {

    override fun run() {
        // 1、初始化参数
        DataConfig.also {
            it.channel = AppConfig.channel
            it.sensorsUrl = AppConfig.sensorsUrl
            it.talkingDataAppId = AppConfig.talkingDataAppId
        }
        // 2、初始化sdk
        DataTrackClient.init(getContext(), DataConfig)
    }
}
