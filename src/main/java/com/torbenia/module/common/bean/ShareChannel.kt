/*
 * Two share channels, each named from a string resource.
 */
package com.torbenia.module.common.bean

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.common.R

/**
 * Each object fetches its name once, when it is first initialized, and then keeps it.
 */
sealed class ShareChannel(val name: String) {
    object Wechat : ShareChannel(getStringBy(R.string.text_common_wechat))
    object WechatFriends : ShareChannel(getStringBy(R.string.text_common_friends))
}
