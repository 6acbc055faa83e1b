/*
 * Formats epoch-millisecond timestamps and Date values as strings using shared pattern constants,
 * and compares or measures the gap between two timestamps. Each overload that takes a pattern
 * string builds a new SimpleDateFormat with the default locale, then formats through it, so no
 * formatter is shared between calls. Year and time-of-day checks read fields from Calendar
 * instances in the default time zone.
 */
package com.torbenia.module.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    const val PATTERN_DATE = "yyyy-MM-dd"
    const val PATTERN_NEW_DATE = "yyyy.MM.dd"
    const val PATTERN_NEW_MONTH_DAY = "MM.dd"
    const val PATTERN_NEW_MONTH_HOUR = "MM.dd HH:mm"

    const val PATTERN_TIME = "HH:mm"
    const val PATTERN__DATE_CHINESE = "yyyy年MM月dd日"
    const val PATTERN_NEW_DATE_TIME = "yyyy.MM.dd HH:mm"
    const val PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm"
    const val PATTERN_DATE_TIME_SLASH = "yyyy/MM/dd HH:mm"

    const val PATTERN_ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
    const val PATTERN_DEFAULT_DATE = "yyyy-MM-dd HH:mm:ss"

    const val PATTERN_YEAR_TIME = "yyyy"
    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds in one hour; the L suffix makes the product a Long.
     */
    private const val TOTAL_MILLS_ONE_HOUR = 60 * 60 * 1000L

    /**
     * 通过时间秒毫秒数(默认为yyyy-MM-dd HH:mm:ss)判断
     */
    fun getTime(timeInMillis: Long): String =
        getTime(timeInMillis, PATTERN_DEFAULT_DATE)

    /**
     * A null pattern is passed on to the SimpleDateFormat constructor, which throws
     * NullPointerException for it.
     */
    fun getTime(timeInMillis: Long, pattern: String?): String =
        getTime(timeInMillis, getSimpleDateFormat(pattern))

    fun getTime(timeInMillis: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(timeInMillis))
    }

    fun getTime(date: Date, pattern: String): String {
        val dateFormat = getSimpleDateFormat(pattern)
        return dateFormat.format(date)
    }

    /**
     * 是否为相同的年份
     */
    fun isSameYears(firstMills: Long, secMills: Long): Boolean {
        // Both calendars use the default time zone, so two instants just before and after midnight
        // on 31 December are in different years here but may share a year in another zone.
        val firstCalendar: Calendar = Calendar.getInstance()
        firstCalendar.time = Date(firstMills)
        val firstYear: Int = firstCalendar.get(Calendar.YEAR)

        val secCalendar: Calendar = Calendar.getInstance()
        secCalendar.time = Date(secMills)
        val secYear: Int = secCalendar.get(Calendar.YEAR)

        if (firstYear == secYear) {
            return true
        }
        return false
    }

    /**
     * 判断两个时间的时分秒 是否相同
     * @param firstMills Long
     * @param secMills Long
     * @return Boolean
     */
    fun isSameTimer(firstMills: Long, secMills: Long): Boolean {
        // Only hour, minute and second are compared, so the date and the milliseconds are ignored;
        // for example 1,000 ms and 1,999 ms fall in the same second and match.
        val firstCalendar: Calendar = Calendar.getInstance()
        firstCalendar.time = Date(firstMills)

        val firstHour: Int = firstCalendar.get(Calendar.HOUR_OF_DAY)
        val firstMinute: Int = firstCalendar.get(Calendar.MINUTE)
        val firstSecond: Int = firstCalendar.get(Calendar.SECOND)

        val secCalendar: Calendar = Calendar.getInstance()
        secCalendar.time = Date(secMills)

        val secHour: Int = secCalendar.get(Calendar.HOUR_OF_DAY)
        val secMinute: Int = secCalendar.get(Calendar.MINUTE)
        val secSecond: Int = secCalendar.get(Calendar.SECOND)

        return firstHour == secHour && firstMinute == secMinute && firstSecond == secSecond
    }

    /**
     * 根据默认语言环境获取格式
     */
    private fun getSimpleDateFormat(pattern: String?): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.getDefault())
    }

    /**
     * 时间相隔小时
     */
    fun diffInHours(firstMills: Long, secMills: Long): Float {
        // The result is signed: it is negative when secMills is earlier. For example, firstMills 0
        // and secMills 5,400,000 give 5,400,000 / 3,600,000 = 1.5 hours.
        val diff = secMills - firstMills
        return diff * 1.0f / TOTAL_MILLS_ONE_HOUR
    }
}
