/*
 * Builds styled text in segments. Builder keeps one pending text and its style, and each append or
 * create writes that pending segment into a shared SpannableStringBuilder, with spans covering
 * exactly that segment, then resets the style. Set calls style the most recent append, and create
 * returns the same builder instance each time.
 */
package com.torbenia.android.extension.string

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * 分段构建带样式的文本：每次 [Builder.append] 开始新的一段，其后的 set 方法作用于该段
 */
class SpannableStringHelper {

    class Builder @JvmOverloads constructor(private val context: Context? = null) {

        private val ssb: SpannableStringBuilder by lazy(NewSpannableStringBuilder)

        private var text: CharSequence = ""
        private var foregroundColor: Int? = null
        private var bold = false
        private var fontSize: Int? = null
        private var typeface: Typeface? = null

        fun append(text: CharSequence): Builder = apply {
            flush()
            this.text = text
        }

        fun setForegroundColor(color: Int): Builder = apply { foregroundColor = color }

        fun setBold(): Builder = apply { bold = true }

        /**
         * @param size 字号，单位 px
         */
        fun setFontSize(size: Int): Builder = apply { fontSize = size }

        fun setTypeface(typeface: Typeface): Builder = apply { this.typeface = typeface }

        fun create(): SpannableStringBuilder {
            flush()
            return ssb
        }

        private fun flush() {
            // An empty pending text adds nothing and keeps the style fields, so set calls made
            // before the first append carry over to it.
            if (text.isEmpty()) return
            val start = ssb.length
            ssb.append(text)
            val end = ssb.length
            // Exclusive bounds keep the spans from growing onto text appended later; for example,
            // "ab" then "c" gives spans over 0–2 and 2–3.
            val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            foregroundColor?.let { ssb.setSpan(ForegroundColorSpan(it), start, end, flag) }
            if (bold) ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
            fontSize?.let { ssb.setSpan(AbsoluteSizeSpan(it), start, end, flag) }
            typeface?.let { ssb.setSpan(TypefaceSpan(it), start, end, flag) }
            text = ""
            foregroundColor = null
            bold = false
            fontSize = null
            typeface = null
        }
    }
}
