/*
 * InputFilter for the search box that strips newlines, carriage returns and code points in two
 * fixed ranges from typed or pasted text. Text is accepted unchanged when nothing is removed.
 */
package com.torbenia.module.search.ui.activity

import android.text.InputFilter
import android.text.Spanned

/**
 * 搜索框输入过滤：不接受换行和表情符号
 */
class SearchInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source.isNullOrEmpty()) return null
        val text = source.subSequence(start, end)
        val filtered = StringBuilder()
        var index = 0
        while (index < text.length) {
            val codePoint = Character.codePointAt(text, index)
            if (!isExcluded(codePoint)) filtered.appendCodePoint(codePoint)
            // Steps by whole code points, so a two-char surrogate pair in the upper range is kept
            // or dropped as one; for example, a\nb becomes ab.
            index += Character.charCount(codePoint)
        }
        // null：原样接受
        return if (filtered.length == text.length) null else filtered
    }

    private fun isExcluded(codePoint: Int): Boolean =
        codePoint == '\n'.code || codePoint == '\r'.code ||
                codePoint in 0x2600..0x27BF || codePoint in 0x1F000..0x1FAFF
}
