package com.torbenia.module.account.setting.bean

import com.torbenia.module.common.bean.ILogin

/**
 * User record implementing ILogin, where hasLogin is mutable and avatar accepts any type.
 */
data class UserInfo(
    override var hasLogin: Boolean = false,
    val phone: String = "",
    val name: String = "",
    val avatar: Any? = ""
) : ILogin
