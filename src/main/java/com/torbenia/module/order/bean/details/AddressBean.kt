/*
 * Holds a recipient's nickname, mobile number and address as one immutable value.
 */
package com.torbenia.module.order.bean.details

import com.torbenia.module.common.bean.IPriority

data class AddressBean(
    val nickName: String,
    val mobile: String,
    val address: String
) : IPriority {
    /**
     * Returns the constant 4 for every instance.
     */
    override val priority: Int
        get() = 4
}
