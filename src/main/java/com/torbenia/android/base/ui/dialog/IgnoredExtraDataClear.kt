/*
 * A no-argument function object whose invoke does nothing.
 */
package com.torbenia.android.base.ui.dialog

/**
 * 空回调
 */
internal object IgnoredExtraDataClear : () -> Unit {
    override fun invoke() {
    }
}
