/*
 * Implements the common module's provider interface by passing share requests straight to
 * ShareHelper, while init ignores the supplied context.
 */
package com.torbenia.module.common.router

import android.content.Context
import com.torbenia.module.common.bean.ShareChannel
import com.torbenia.module.common.helper.ShareData
import com.torbenia.module.common.helper.ShareHelper
import com.torbenia.module.common.router.provider.ICommonProvider

class CommonProvider : ICommonProvider {
    override fun shareToThird(shareData: ShareData, showClick: (ShareChannel) -> Unit) {
        ShareHelper.shareToThird(shareData, showClick)
    }

    override fun init(context: Context) {
    }
}
