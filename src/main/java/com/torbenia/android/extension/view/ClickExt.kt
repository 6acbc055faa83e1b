package com.torbenia.android.extension.view

import android.view.View
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 获取全局配置的默认防重复点击间隔
 */
private val repeatClickInterval get() = Extension.getRepeatClickInterval()


/**
 * 检查是否符合防重复点击间隔
 *
 * @param interval 防重复点击间隔 单位毫秒
 *
 * @return 是否已过防重复点击间隔 true 不需要 false 需要, 防重复点击需要但无效
 */
fun View.checkRepeat(interval: Long = repeatClickInterval): Boolean {
    val now = System.currentTimeMillis()
    return if (now - (getTag(R.id.view_anti_repeat_click) as? Long ?: 0L) >= interval) {
        setTag(R.id.view_anti_repeat_click, now)
        true
    } else {
        false
    }
}

/**
 * 检查是否符合防重复点击间隔
 *
 * @param interval 防重复点击间隔 单位毫秒
 * @param method 处理方法的lambda
 */
fun View.checkRepeat(interval: Long = repeatClickInterval, method: (View) -> Unit) {
    if (checkRepeat(interval)) {
        method.invoke(this)
    }
}

/**
 * 处理View的点击事件
 */
fun View.onClick(listener: View.OnClickListener) =
    setOnClickListener(listener)

/**
 * 处理View点击
 *
 * @param interval 防重复点击间隔
 * @param method 处理方法的lambda
 */
fun View.onClick(interval: Long = repeatClickInterval, method: (View) -> Unit) =
    setOnClickListener {
        checkRepeat(interval, method)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


/**
 * 处理View长按点击
 *
 * @param listener 长按处理Listener
 */
fun View.onLongClick(listener: View.OnLongClickListener) =
    setOnLongClickListener(listener)

/**
 * 处理View长按点击
 *
 * @param method 函数
 */
fun View.onLongClick(method: View.() -> Boolean) = setOnLongClickListener { this.method() }
