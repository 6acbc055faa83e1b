/*
 * Formats a number as a plain decimal string rounded half up. For example, 2.345 becomes "2.35"
 * and 1 becomes "1.00".
 */
package com.torbenia.android.extension.number

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 保留 [scale] 位小数（四舍五入）
 */
fun Number.newScale(scale: Int = 2): String =
    BigDecimal(toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

/**
 * A string that is not a number counts as zero, so "abc" becomes "0.00".
 */
fun String.newScale(scale: Int = 2): String = (toBigDecimalOrNull() ?: BigDecimal.ZERO).let {
    it.setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
