/*
 * Parses nullable strings or doubles to BigDecimal, using zero when null or unparsable, then
 * formats them with a DecimalFormat pattern and an optional sign or yuan prefix.
 */
package com.torbenia.module.common.extenstion

import com.alibaba.android.arouter.utils.TextUtils
import java.math.BigDecimal
import java.text.DecimalFormat

fun String?.formatPriceMinusSign(pattern: String = "0.00"): String {
    val number = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val decimalFormat = DecimalFormat(pattern)
    // Zero gets no minus sign: "0" gives "¥0.00", while "12.5" gives "-¥12.50".
    return "${if (number.compareTo(BigDecimal.ZERO) == 0) "" else "-"}¥${decimalFormat.format(number)}"
}

fun String?.formatPricePlus(pattern: String = "0.00"): String {
    val number = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val decimalFormat = DecimalFormat(pattern)
    return "¥${decimalFormat.format(number)}"
}

fun String?.formatPlus(pattern: String = "0.00"): String {
    val number = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val decimalFormat = DecimalFormat(pattern)
    return "+${decimalFormat.format(number)}"
}

fun String?.formatNumber(pattern: String = "0.00"): String {
    // Unlike the other string formatters, input that TextUtils reports as empty yields "" rather
    // than a formatted zero.
    if (TextUtils.isEmpty(this)) {
        return ""
    }

    val number = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return DecimalFormat(pattern).format(number)
}

fun Double?.formatNumber(pattern: String = "0.00"): String {
    // Going through toString keeps the double's printed digits, and NaN or infinity fail to parse,
    // so they format as zero.
    val number = this?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return DecimalFormat(pattern).format(number)
}
