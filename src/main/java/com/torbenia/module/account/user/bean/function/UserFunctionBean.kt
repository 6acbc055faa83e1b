/*
 * Bundles a list of child function entries with a login flag and a fixed priority, meeting both
 * the priority and login contracts.
 */
package com.torbenia.module.account.user.bean.function

import com.torbenia.module.account.user.bean.function.child.UserFunctionChildBean
import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority

data class UserFunctionBean(
    val list: List<UserFunctionChildBean>,
    override var hasLogin: Boolean = false
) : IPriority, ILogin {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    override val priority: Int = 50
}
