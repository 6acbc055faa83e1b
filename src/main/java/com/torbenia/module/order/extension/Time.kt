/*
 * Turns a count of seconds into a zero-padded mm:ss string and builds a countdown sentence from
 * it. The sentence has three segments, a label, the formatted time and a timeout notice, and each
 * is followed by its own color call.
 */
package com.torbenia.module.order.extension

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.string.spannableStringBuilder
import com.torbenia.module.order.R

/**
 * 格式化时间
 */
internal fun Long.payCountDownTime(): String {
    var minute: Long
    var seconds: Long
    var time = this
    // With 3725 seconds this gives day 0 and hour 1, which leaves 125, then minute 2 and seconds
    // 5, so the result is "02:05". Days and hours are removed but not shown.
    val day = time / 86400
    time -= day.toInt() * 86400
    val hour = time / 3600
    time -= hour.toInt() * 3600
    minute = time / 60
    time -= (minute * 60).toInt()
    seconds = time
    return ((minute).toInt().frontCompWithZero()) + ":" + seconds.toInt().frontCompWithZero()
}

/**
 * 数字字符前略补0程序
 */
internal fun Int.frontCompWithZero(): String {
    // Pads only 0 to 9, so 7 becomes "07" while -3 and 42 are returned unchanged.
    return if (this < 10 && this >= 0) "0$this" else "$this"
}

/**
 * 生成倒计时文本
 * @param countDownTime 倒计时总时间
 */
internal fun Context.createCountDownTimeText(countDownTime: Long): SpannableStringBuilder =
    spannableStringBuilder {
        append("${getStringBy(R.string.text_order_time_left)} ")
        setForegroundColor(Color.parseColor("#666666"))

        append("${countDownTime.payCountDownTime()}")
        setForegroundColor(Color.parseColor("#CA373E"))

        append(" ，${getStringBy(R.string.text_order_timeout_closed)}")
        setForegroundColor(Color.parseColor("#666666"))

    }
