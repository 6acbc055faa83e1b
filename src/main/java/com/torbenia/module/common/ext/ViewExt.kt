package com.torbenia.module.common.ext

import android.graphics.Paint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.torbenia.android.base.ext.getLoadStatus
import com.torbenia.android.extension.activity.getCurrentActivity
import com.torbenia.android.extension.fragment.getTopVisibleFragment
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
fun getCurLoadStatus(): MutableLiveData<LoadStatus>? {
    if (getCurrentActivity() !is FragmentActivity) {
        return null
    }
    val activity: FragmentActivity = getCurrentActivity() as FragmentActivity
    return getTopVisibleFragment(activity)?.getLoadStatus() ?: activity.getLoadStatus()
}

/**
 * 获取当前页Activity,loadStatus
 */
fun getCurActivityLoadStatus(): MutableLiveData<LoadStatus>? = if (getCurrentActivity() is FragmentActivity) {
    (getCurrentActivity() as FragmentActivity).getLoadStatus()
} else {
    null
}

val Banner<*, *>.realCurrentItem: Int
    get() = BannerUtils.getRealPosition(true, currentItem, realCount)
