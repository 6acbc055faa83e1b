/*
 * Appends a start text, two line breaks, an optional center text and an end text to a spannable
 * builder. Color, bold and size calls follow the parts they come after, and the same builder is
 * returned.
 */
package com.torbenia.module.order.model.order.details

import android.graphics.Color

import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.dp.sp
import com.torbenia.android.extension.string.SpannableStringHelper
import com.torbenia.module.order.R

internal class TrackMessageText(
    private val startText: String,
    private val centerText: String,
    private val endText: String,
) : Function1<SpannableStringHelper.Builder, SpannableStringHelper.Builder> {

    override fun invoke(builder: SpannableStringHelper.Builder): SpannableStringHelper.Builder = builder.apply {
        // Trailing spaces pad the start text before the line breaks.
        append("$startText      ")
        setForegroundColor(Extension.application.getColor(R.color.black)).setBold()
        setFontSize(14.sp)
        append("\n")
        append("\n")
        // An empty centerText adds nothing. Otherwise three spaces separate it from endText.
        append("${if (centerText.isEmpty()) "" else "$centerText   "}")
        setForegroundColor(Extension.application.getColor(R.color.black)).setBold()
        setFontSize(14.sp)
        // The 12sp size call runs on the builder returned by apply, after the grey color call.
        append(endText).setForegroundColor(Color.parseColor("#666666"))
    }.setFontSize(12.sp)

}
