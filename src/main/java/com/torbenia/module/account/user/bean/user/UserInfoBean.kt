/*
 * Holds a user's nickname, avatar and login flag, and reports a fixed priority of 10 through
 * IPriority.
 */
package com.torbenia.module.account.user.bean.user

import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority

/**
 * 用户信息
 */
data class UserInfoBean(val name: String = "",//昵称
                        val avatar: Any? = null,//头像
                        override var hasLogin: Boolean = false) : IPriority, ILogin {
    override val priority: Int = 10 //优先级
}
