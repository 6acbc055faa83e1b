/*
 * Immutable tracking data where only multiPackages must be passed, other fields default to false
 * or empty, and priority is always 3.
 */
package com.torbenia.module.order.bean.list.child

import com.torbenia.module.common.bean.IPriority

//物流
class OrderTrackChildBean(
        val showTrack: Boolean = false,
        val trackMessageList: List<OrderTrackChildItemBean> = emptyList(),
        val trackMessageTextList: List<CharSequence> = emptyList(),
        val multiPackages:Boolean,
) : IPriority {
    override val priority: Int
        get() = 3
}
