package com.torbenia.android.base.ui.dialog

import com.torbenia.android.extension.extradata.ExtraData

internal object BaseDialogFragmentExtraDataClosure2 : (() -> ExtraData) {
    override fun invoke(): ExtraData {
        return ExtraData(BaseDialogFragmentExtraDataClosure2x1)
    }
}
