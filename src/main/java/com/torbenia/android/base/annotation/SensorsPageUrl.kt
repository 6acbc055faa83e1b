package com.torbenia.android.base.annotation

/**
 * 神策页面浏览事件的页面标题与地址，由页面的 getScreenUrl 与 getTrackProperties 读取
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SensorsPageUrl(val title: String = "", val url: String = "")
