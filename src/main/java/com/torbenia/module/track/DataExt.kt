/*
 * Converts a nullable amount to whole cents by rounding, so 19.99 gives 1999 and null gives 0.
 */
package com.torbenia.module.track

fun Double?.yuanToCent(): Int {
    return if (this == null)
        0
    else
        Math.round(this * 100).toInt()
}
