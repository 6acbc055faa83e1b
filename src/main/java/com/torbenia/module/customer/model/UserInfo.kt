/*
 * Carries a user's required token and optional, nullable profile details.
 */
package com.torbenia.module.customer.model

/**
 * Omitted fields become empty strings, though callers may still pass null explicitly.
 */
data class UserInfo(
    val userToken: String,
    val nickName: String? = "",
    val avatar: String? = "",
    val email: String? = "",
    val cellPhone: String? = "",
    val description: String? = "",
    val customToken: String? = "",
)
