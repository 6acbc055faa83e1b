/*
 * Sets TextView fonts from assets: every read of commonTypeface builds a new Typeface, while the
 * bold face loads once and is shared.
 */
package com.torbenia.module.common.ext

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.torbenia.android.extension.application

val commonTypeface: Typeface
    get() = Typeface.createFromAsset(application.assets, "fonts/AdobeCleanBlackIt.otf")
private val boldTypeface = Typeface.createFromAsset(application.assets, "fonts/AdobeCleanBold.otf")

fun TextView.setCommonFont() {
    this.typeface = commonTypeface
}

fun TextView.setBoldFont() {
    this.typeface = boldTypeface
}

fun getBoldTypeface() = boldTypeface

fun TextView.setMiddleLine() {
    // Assigning flags outright leaves only strike-through set.
    this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线
}
