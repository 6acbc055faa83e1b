package com.torbenia.android.extension.string

import android.text.SpannableStringBuilder

internal object SpannableStringHelperBuilderSsbClosure2 : () -> SpannableStringBuilder {
    override fun invoke(): SpannableStringBuilder = SpannableStringBuilder()
}
