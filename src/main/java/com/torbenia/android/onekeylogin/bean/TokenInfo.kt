package com.torbenia.android.onekeylogin.bean

/**
 * 一键登录 SDK 的回调结果
 *
 * @param requestCode 请求码（OneKeyLogin.CMCC_SDK_REQUEST_*）
 * @param resultCode 结果码，103000 为成功
 * @param desc 结果描述
 * @param token 登录成功时的 token
 */
data class TokenInfo(
    val requestCode: Int = 0,
    val resultCode: String = "",
    val desc: String = "",
    val token: String = ""
)
