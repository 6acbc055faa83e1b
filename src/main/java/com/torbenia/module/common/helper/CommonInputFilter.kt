/*
 * Input filter that keeps only the characters that each match a regex, caps the field's total
 * length at maxLength and records where the cursor should land after the edit.
 */
package com.torbenia.module.common.helper

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class CommonInputFilter(reg: String, val maxLength: Int = Int.MAX_VALUE) : InputFilter {
    companion object {
        const val REG_PHONE = "[0-9]+"
        const val REG_ID = "[0-9|X]+"
        const val REG_NAME = "[ |\u4E00-\u9FA5|a-zA-Z0-9]+"
        const val REG_ADDRESS = "[ |\u4E00-\u9FA5|a-zA-Z0-9_#()（）-]+"
    }

    private var lastEnd = 0
    private var lastDStart = 0
    var cursorPosition = 0
    private var pattern: Pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        var returnStr = ""
        val d = dest?.length ?: 0
        // Once the field holds maxLength characters, the result stays empty and all new input is
        // rejected.
        if (d < maxLength) {
            // Each character is tested on its own, so "12a" under REG_PHONE becomes "12".
            val sb = source?.filter { pattern.matcher(it.toString()).matches() }
            returnStr = "" + sb
            if ((d + returnStr.length) > maxLength) {
                // With maxLength 11 and 9 characters present, pasting "1234" keeps "12".
                returnStr = returnStr.substring(0, maxLength - d)
            }
        }
        // A replaced selection puts the cursor at its start. An insert at 0 uses the previous
        // call's start plus its kept length, e.g. 3 + 2 gives 5.
        cursorPosition = if (dstart != dend) {
            dstart
        } else {
            if (dend == 0) {
                lastDStart + lastEnd
            } else {
                dstart + returnStr.length
            }
        }
        lastEnd = returnStr.length
        lastDStart = dstart

        return returnStr
    }
}
