/*
 * Small view helpers: an underline style for TextViews, lookups of the load-status LiveData for
 * the activity currently in front, and the real page index of a looping Banner.
 */
package com.torbenia.module.common.ext

import android.graphics.Paint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.torbenia.android.base.ext.loadStatus
import com.torbenia.android.extension.activity.currentActivity
import com.torbenia.android.extension.fragment.topVisibleFragment
import com.torbenia.android.loadview.LoadStatus
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

fun TextView.underline() {
    paint.flags = Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
}

/**
 * 获取当前页loadStatus
 */
val curLoadStatus: MutableLiveData<LoadStatus>?
    get() {
        if (currentActivity !is FragmentActivity) {
            return null
        }
        val activity: FragmentActivity = currentActivity as FragmentActivity
        // Prefers the top visible fragment's status and falls back to the activity's own when no
        // fragment is visible.
        return activity.topVisibleFragment?.loadStatus ?: activity.loadStatus
    }

/**
 * 获取当前页Activity,loadStatus
 */
fun getCurActivityLoadStatus(): MutableLiveData<LoadStatus>? = if (currentActivity is FragmentActivity) {
    (currentActivity as FragmentActivity).loadStatus
} else {
    null
}

/**
 * BannerUtils maps currentItem, with loop mode on, back to a page index within realCount.
 */
val Banner<*, *>.realCurrentItem: Int
    get() = BannerUtils.getRealPosition(true, currentItem, realCount)
