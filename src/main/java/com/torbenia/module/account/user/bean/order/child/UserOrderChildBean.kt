/*
 * Describes one order entry by type, icon, name and count.
 */
package com.torbenia.module.account.user.bean.order.child

import com.torbenia.module.common.bean.ILogin

data class UserOrderChildBean(
    val type: UserOrderType,
    val icon: Any,
    val name: String,
    val num: Int = 0,
    override var hasLogin: Boolean = false
) : ILogin {
    /**
     * False when num is zero or negative.
     */
    val showNum: Boolean
        get() = num > 0
}
