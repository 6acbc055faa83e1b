/*
 * Forwards third-party sharing to an ICommonProvider that ARouter resolves on first use.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.bean.ShareChannel
import com.torbenia.module.common.helper.ShareData
import com.torbenia.module.common.router.provider.ICommonProvider

object CommonProviderManager {

    private val provider by lazy {
        ARouter.getInstance().navigation(ICommonProvider::class.java)!!
    }

    fun shareToThird(shareData: ShareData?, showClick: (ShareChannel) -> Unit) {
        // A null shareData returns early, so the provider is not touched and showClick is never
        // called.
        if (shareData==null) return
        provider.shareToThird(shareData = shareData, showClick = showClick)
    }

}
