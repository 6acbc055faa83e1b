package com.torbenia.android.extension.string

import android.content.Context
import android.text.SpannableStringBuilder

/**
 * ### Spannable string kt extension
 *
 * Create String with Span
 *
 * @return [SpannableStringBuilder]
 *
 */
fun Context.spannableStringBuilder(block : SpannableStringHelper.Builder.() -> SpannableStringHelper.Builder) : SpannableStringBuilder = block.invoke(SpannableStringHelper.Builder(this)).create()


/**
 * ### Spannable string kt extension
 *
 * Create String with Span
 *
 * @return [SpannableStringBuilder]
 *
 */

fun spannableStringBuilder(block : SpannableStringHelper.Builder.() -> SpannableStringHelper.Builder) : SpannableStringBuilder = block.invoke(SpannableStringHelper.Builder()).create()
