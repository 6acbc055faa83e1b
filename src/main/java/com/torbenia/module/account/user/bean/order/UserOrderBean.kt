/*
 * Groups the order entries into one bean with a fixed priority of 40 and a mutable login flag.
 */
package com.torbenia.module.account.user.bean.order

import com.torbenia.module.account.user.bean.order.child.UserOrderChildBean
import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority

data class UserOrderBean(val list: List<UserOrderChildBean>, override var hasLogin: Boolean = false) : IPriority,
    ILogin {
    override val priority: Int = 40
}
