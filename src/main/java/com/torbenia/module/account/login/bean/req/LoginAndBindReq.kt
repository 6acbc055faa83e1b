/*
 * Request body pairing a phone and verification code with a numeric type and unionId.
 */
package com.torbenia.module.account.login.bean.req

data class LoginAndBindReq(
    val phone: String?,
    val verificationCode: String?,
    val type: Int,
    val unionId: String?
)
