/*
 * Holds the share options for a share dialog as a read-only StateFlow that starts empty. loadData
 * fills it with two entries, each an icon resource paired with a share channel.
 */
package com.torbenia.module.common.viewmodel

import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.ShareBean
import com.torbenia.module.common.bean.ShareChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ShareDialogViewModel : BaseViewModel() {


    private val _shareData = MutableStateFlow<List<ShareBean>>(emptyList())
    val shareData: StateFlow<List<ShareBean>> = _shareData

    fun loadData() {
        // Replaces the whole list instead of appending, so repeated calls leave the same two
        // entries.
        _shareData.value = listOf(
            ShareBean(R.mipmap.icon_common_wechat, ShareChannel.Wechat),
            ShareBean(R.mipmap.icon_common_friends, ShareChannel.WechatFriends),
        )
    }

}
