/*
 * Describes one navigation bar button, whose type holds a share, search or custom string.
 */
package com.torbenia.module.common.bean

data class NavigationItem(
    var methodName: String? = "",
    var icon: String? = "",
    var name: String? = "",
    var isShow: Boolean? = false,
    var type: String = ""//share search custom
)
