/*
 * Converts raw profile data into UserValue fields; the JvmName makes Java callers use UserValueKt.
 */
@file:JvmName("UserValueKt")

package com.torbenia.module.track.model

import com.torbenia.android.extension.date.toDate
import java.util.Calendar

/**
 * 生日日期格式
 */
private const val PATTERN_DATE = "yyyy-MM-dd"

fun mapAge(birthday: String): Int {
    try {
        val birthDate = birthday.toDate(PATTERN_DATE)
        if (birthDate != null) {
            val birth = Calendar.getInstance()
            birth.time = birthDate
            // Only years are subtracted, so month and day are ignored; a future year is clamped to
            // 0.
            val year = Calendar.getInstance().get(Calendar.YEAR) - birth.get(Calendar.YEAR)
            return year.coerceAtLeast(0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached when parsing yields null or throws.
    return 0
}

fun mapGender(gender: Int): String {
    return when (gender) {
        1 -> "male"
        2 -> "female"
        else -> ""
    }
}
