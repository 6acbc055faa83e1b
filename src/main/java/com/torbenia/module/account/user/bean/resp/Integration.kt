/*
 * A record whose point amount is held as text; every field has a default, so absent values become
 * "", 0 or "0".
 */
package com.torbenia.module.account.user.bean.resp

data class Integration(
        val contentName: String = "",
        val date: String = "",
        val externalId: String = "",
        val id: Int = 0,
        val membershipId: Int = 0,
        val pattern: Int = 0,
        val point: String = "0",
        val remark: String = "",
        val source: String = "",
        val type: Int = 0
)
