/*
 * Wraps a single encrypted string carried by a VIP QR code response.
 */
package com.torbenia.module.account.user.bean.resp

data class VipQrCodeResp(
    val encryptedString: String
)
