/*
 * A user-page category block that holds its child entries, with a login flag and a fixed priority.
 */
package com.torbenia.module.account.user.bean.category

import com.torbenia.module.account.user.bean.category.child.UserCategoryChildBean
import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority

/**
 * 用户页面分类
 */
data class UserCategoryBean(
    val list: List<UserCategoryChildBean>,
    override var hasLogin: Boolean = false
) : IPriority, ILogin {
    /**
     * Declared in the body, so it is the same for every instance, and equals and copy ignore it.
     */
    override val priority: Int = 20
}
