package com.torbenia.android.base.ui.dialog

/**
 * 空回调
 */
internal object BaseDialogFragmentExtraDataClosure2x1 : () -> Unit {
    override fun invoke() {
    }
}
