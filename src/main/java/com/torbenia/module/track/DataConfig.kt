/*
 * Holds mutable process-wide settings for the two analytics services, which DataTrackClient reads
 * at initialization.
 */
package com.torbenia.module.track

object DataConfig {
    /**
     * 渠道名，为空时使用 "test"
     */
    var channel: String = ""
        get() = if (field.isEmpty()) {
            "test"
        } else {
            field
        }
    var sensorsUrl: String = ""
    var talkingDataAppId: String = ""
}
