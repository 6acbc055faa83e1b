/*
 * String constants for navigation button types, with custom used for any button that is neither
 * search nor share.
 */
package com.torbenia.module.common.bean

object NavigationType {
    /**
     * 未知的导航栏按钮
     */
    const val UNKNOWN_TYPE = "custom"

    /**
     * 搜索按钮
     */
    const val SEARCH_TYPE = "search"

    /**
     * 分享按钮
     */
    const val SHARE_TYPE = "share"
}
