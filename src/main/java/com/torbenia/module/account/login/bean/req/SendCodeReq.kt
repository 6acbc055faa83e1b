/*
 * Request body wrapping a single nullable phone number.
 */
package com.torbenia.module.account.login.bean.req

data class SendCodeReq(
    val phone: String?
)
