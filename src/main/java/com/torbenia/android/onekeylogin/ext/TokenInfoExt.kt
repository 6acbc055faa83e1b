package com.torbenia.android.onekeylogin.ext

import com.torbenia.android.onekeylogin.bean.TokenInfo
import org.json.JSONObject

/**
 * SDK 回调的 json 转为 TokenInfo
 */
fun JSONObject?.toTokenInfo(requestCode: Int): TokenInfo = TokenInfo(
    requestCode = requestCode,
    resultCode = this?.optString("resultCode") ?: "",
    desc = this?.optString("desc") ?: "",
    token = this?.optString("token") ?: ""
)
