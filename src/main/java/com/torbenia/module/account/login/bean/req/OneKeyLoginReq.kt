/*
 * Request holding a nullable token; type is 50 unless the caller passes another value.
 */
package com.torbenia.module.account.login.bean.req

data class OneKeyLoginReq(
    val token: String?,
    val type: Int = 50
)
