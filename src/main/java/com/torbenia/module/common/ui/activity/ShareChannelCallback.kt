/*
 * Adapts a chosen ShareChannel to the string callback by forwarding only its name back to JS.
 */
package com.torbenia.module.common.ui.activity

import com.torbenia.module.common.bean.ShareChannel

/**
 * Share channel callback
 *
 * @property block 回调到JS
 */
internal class ShareChannelCallback(private val block: (shareChannel: String) -> Unit) :
    (ShareChannel) -> Unit {
    override fun invoke(shareChannel: ShareChannel) {
        block(shareChannel.name)
    }
}
