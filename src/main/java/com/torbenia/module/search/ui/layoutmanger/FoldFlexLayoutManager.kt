/*
 * Keeps the line limit in maxLineSize while the superclass itself runs with no limit (-1). The
 * overridden setMaxLine only records the value, and getFlexLinesInternal trims the computed lines
 * to it.
 */
package com.torbenia.module.search.ui.layoutmanger

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Responsible for folding the lines that exceed [maxLineSize].
 */
class FoldFlexLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    var maxLineSize = -1
        private set

    init {
        // Passes the superclass default through the overridden setMaxLine into maxLineSize, then
        // clears the superclass limit.
        setMaxLine(super.getMaxLine())
        super.setMaxLine(-1)
    }

    override fun setMaxLine(maxLine: Int) {
        maxLineSize = maxLine
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLinesInternal = super.getFlexLinesInternal()
        val sizeOfLine = flexLinesInternal.size
        if (maxLineSize in 1..<sizeOfLine) {
            flexLinesInternal.subList(maxLineSize, sizeOfLine).clear()
        }
        return flexLinesInternal
    }

    /**
     * Although this is not private, we use [maxLineSize] as the real maxLine
     */
    @Deprecated(
        message = "this can't work",
        replaceWith = ReplaceWith("use maxLineSize replace")
    )
    /**
     * Always reports no limit; the real limit is maxLineSize.
     */
    override fun getMaxLine(): Int {
        return -1
    }
}
