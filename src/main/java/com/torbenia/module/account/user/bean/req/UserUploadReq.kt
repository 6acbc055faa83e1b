/*
 * Carries profile fields as strings, plus an integer gender that defaults to 2.
 */
package com.torbenia.module.account.user.bean.req

data class UserUploadReq(
    val avatarUrl: String = "",
    val nickname: String = "",
    val birthday: String = "",
    val gender: Int = 2
)
