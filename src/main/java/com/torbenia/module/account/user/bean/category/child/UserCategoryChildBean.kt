/*
 * One entry in a user category: its kind, label, count (default 0), red-dot flag and a mutable
 * login flag.
 */
package com.torbenia.module.account.user.bean.category.child

import com.torbenia.module.common.bean.ILogin

data class UserCategoryChildBean(
    val type: UserCategoryType,
    val name: String,
    val num: Number = 0,
    val hasRed: Boolean = false,
    override var hasLogin: Boolean = false,
) : ILogin
