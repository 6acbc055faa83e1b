/*
 * Wraps one required string that, unlike the other beans here, has no default.
 */
package com.torbenia.module.common.bean

data class MetaVideo(
    /**
     * 视频播放地址
     */
    val videoUrl: String
)
