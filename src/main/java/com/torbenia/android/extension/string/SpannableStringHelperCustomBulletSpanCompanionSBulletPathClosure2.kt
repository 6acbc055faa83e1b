package com.torbenia.android.extension.string

import android.graphics.Path

internal object SpannableStringHelperCustomBulletSpanCompanionSBulletPathClosure2 : () -> Path{
    override fun invoke(): Path {
        return Path()
    }
}
