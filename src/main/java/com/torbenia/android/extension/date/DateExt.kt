/*
 * Formats and parses dates through per-thread cached SimpleDateFormat instances, checks whether a
 * time falls on the current local day, and computes differences in whole seconds.
 */
package com.torbenia.android.extension.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * SimpleDateFormat is mutable and not thread-safe, so each thread keeps its own
 * pattern-to-formatter map.
 */
private val SDF_THREAD_LOCAL = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {

    override fun initialValue(): MutableMap<String, SimpleDateFormat> {
        return HashMap()
    }

}

/**
 * 获取本地SimpleDateFormat
 */
fun SafeDateFormat(pattern: String): SimpleDateFormat {
    val sdfMap = SDF_THREAD_LOCAL.get()!!
    // The first use of a pattern on a thread captures the default Locale at that moment, and later
    // calls reuse that formatter.
    return sdfMap[pattern] ?: (SimpleDateFormat(pattern, Locale.getDefault())
        .also { sdfMap[pattern] = it })
}

/**
 * 获取当天0点0分0秒的时间戳
 */
private fun getWeeOfToday(): Long {
    // Gives local midnight of the current day in the default time zone.
    return Calendar.getInstance()
        .apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
}

/**
 * 是否为当天的时间戳
 */
fun Long.isToday(): Boolean {
    val weeOfToday = getWeeOfToday()
    // Half-open range: midnight is included, the next midnight is not.
    return this >= weeOfToday && this < weeOfToday + (24 * 60 * 60 * 1000)
}

fun String.isToday(pattern: String): Boolean =
    this.toMillis(pattern).isToday()

fun Date.isToday(pattern: String): Boolean =
    this.time.isToday()

/**
 * 转String
 */
fun Date.toStringTime(pattern: String): String =
    SafeDateFormat(pattern).format(this) ?: ""

/**
 * 转Date
 */
fun String.toDate(pattern: String): Date =
    SafeDateFormat(pattern).parse(this)

/**
 * 转时间戳
 */
fun String.toMillis(pattern: String): Long =
    this.toDate(pattern)?.time ?: 0

/**
 * 时间差值(Date.getTime())
 */
fun Date.diff(date: Date): Long {
    // Integer division truncates toward zero: 1500 ms gives 1, -1500 ms gives -1.
    return (this.time - date.time) / 1000
}

fun Date.diffPositive(date: Date): Long {
    // Operand order is the reverse of diff: seconds from this until date, with any negative result
    // reported as -1.
    val value = (date.time - this.time) / 1000
    if (value < 0) {
        return -1
    }
    return value
}
