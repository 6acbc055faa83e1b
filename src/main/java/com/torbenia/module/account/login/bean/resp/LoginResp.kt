/*
 * Every field has a default of false, an empty string or zero, so any of them can be omitted when
 * constructing.
 */
package com.torbenia.module.account.login.bean.resp

data class LoginResp(
    val firstLogin: Boolean = false,
    val token: String = "",
    val userStatus: Int = 0,
    val userId: String = ""
)
