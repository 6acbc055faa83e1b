/*
 * Creates a fresh empty SpannableStringBuilder per call, used as a lazy initializer.
 */
package com.torbenia.android.extension.string

import android.text.SpannableStringBuilder

internal object NewSpannableStringBuilder : () -> SpannableStringBuilder {
    override fun invoke(): SpannableStringBuilder = SpannableStringBuilder()
}
