/*
 * Creates a new ExtraData on each call, passing the no-op IgnoredExtraDataClear to its
 * constructor.
 */
package com.torbenia.android.base.ui.dialog

import com.torbenia.android.extension.extradata.ExtraData

internal object ExtraDataInitializer : (() -> ExtraData) {
    override fun invoke(): ExtraData {
        return ExtraData(IgnoredExtraDataClear)
    }
}
