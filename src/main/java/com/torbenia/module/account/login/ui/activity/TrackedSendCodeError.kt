/*
 * Send-code failure handler that only logs a tracking event, passing false and the mobile, which
 * may be null.
 */
package com.torbenia.module.account.login.ui.activity

import com.torbenia.module.track.login.LoginDataTrack

/**
 * 获取验证码点击埋点
 */
internal object TrackedSendCodeError : (String?) -> Unit {

    override fun invoke(mobile: String?) {
        LoginDataTrack.eventGetCodeClick(false, mobile)
    }
}
