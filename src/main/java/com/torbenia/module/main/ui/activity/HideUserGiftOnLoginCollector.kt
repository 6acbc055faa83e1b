/*
 * Collects login status and clears the activity's isShowUserGift flag on each Login value. Other
 * statuses leave the flag as it is.
 */
package com.torbenia.module.main.ui.activity

import com.torbenia.android.base.sealed.LoginStatus
import kotlinx.coroutines.flow.FlowCollector

//监听登录后取消领取优惠券的弹窗的显示：
internal class HideUserGiftOnLoginCollector<T>(private var activity: MainPageActivity) :
    FlowCollector<LoginStatus> {
    override suspend fun emit(value: LoginStatus) {
        if (value is LoginStatus.Login) {
            activity.isShowUserGift = false
        }
    }
}
