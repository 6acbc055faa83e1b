package com.torbenia.module.common.ui.activity

import com.torbenia.module.common.bean.ShareChannel

internal class ShareChannelCallback(private val activity: CommonWebViewActivity) : (ShareChannel) -> Unit {
    override fun invoke(it: ShareChannel) {
        activity.trackCampaignsData(it.name)
    }
}
