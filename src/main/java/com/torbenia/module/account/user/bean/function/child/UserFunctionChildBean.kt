/*
 * Describes one function entry: display text and a target default to empty strings, while the
 * campaign and name fields must be supplied.
 */
package com.torbenia.module.account.user.bean.function.child

import com.torbenia.module.common.bean.ILogin

data class UserFunctionChildBean(
    val icon: String = "",
    val title: String = "",
    val subTitle: String = "",
    val target: String = "",
    val campaignId: String,
    val campaignName: String,
    val name: String,
    override var hasLogin: Boolean = false
) : ILogin
