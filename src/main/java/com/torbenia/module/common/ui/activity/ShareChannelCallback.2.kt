/*
 * Acts as a plain function value that hands the name of each chosen ShareChannel to its
 * CommonWebViewActivity.
 */
package com.torbenia.module.common.ui.activity

import com.torbenia.module.common.bean.ShareChannel

/**
 * Share channel callback
 *
 * @property activity 分享渠道回调到页面（记录专题分享）
 */
internal class ShareChannelCallback(private val activity: CommonWebViewActivity) : (ShareChannel) -> Unit {
    /**
     * Only the channel's name is passed to trackCampaignsData, so other ShareChannel fields never
     * reach the activity.
     */
    override fun invoke(it: ShareChannel) {
        activity.trackCampaignsData(it.name)
    }
}
