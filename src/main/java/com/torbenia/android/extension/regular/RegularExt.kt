/*
 * Regex checks for mobile numbers and for 15- and 18-digit ID numbers. Null input gives false in
 * each.
 */
package com.torbenia.android.extension.regular

/**
 * 简单验证手机号：1 开头的 11 位数字
 */
fun isMobileSimple(input: CharSequence?): Boolean = input != null && Regex("^[1]\\d{10}$").matches(input)

@JvmName("isMobileSimpleExt")
fun CharSequence?.isMobileSimple(): Boolean = isMobileSimple(this)

/**
 * 精确验证手机号：号段 13x 14x 15x 16x 17x 18x 19x
 */
fun isMobileExact(input: CharSequence?): Boolean =
    input != null && Regex("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$").matches(input)

@JvmName("isMobileExactExt")
fun CharSequence?.isMobileExact(): Boolean = isMobileExact(this)

/**
 * 15 位身份证号码
 */
fun CharSequence?.isIDCard15(): Boolean =
    this != null && Regex("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$").matches(this)

/**
 * 18 位身份证号码（含末位校验码）
 */
fun CharSequence?.isIDCard18(): Boolean {
    // The regex checks the shape, including the 19xx, 18xx or 20xx year and the date ranges,
    // before the check digit is computed.
    if (this == null || !Regex("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$").matches(this)) return false
    val factor = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    // Multiplies each of the first 17 digits by its weight and adds them. For example, a leading 1
    // contributes 7.
    val sum = (0 until 17).sumOf { (this[it] - '0') * factor[it] }
    // The remainder mod 11 picks the expected last character. For example, 0 gives '1' and 2 gives
    // 'X'. Uppercasing makes a final 'x' pass.
    return "10X98765432"[sum % 11] == this[17].uppercaseChar()
}
