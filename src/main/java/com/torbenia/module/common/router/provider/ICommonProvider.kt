/*
 * Declares a shared contract, reached through ARouter, for passing ShareData to third-party
 * sharing; showClick takes a ShareChannel.
 */
package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.ShareChannel
import com.torbenia.module.common.helper.ShareData

interface ICommonProvider : IProvider {

    /**
     * 分享到第三方
     */
    fun shareToThird(shareData: ShareData, showClick: (ShareChannel) -> Unit)

}
