/*
 * Holds a navigation bar title and its right-side buttons, both defaulting to empty.
 */
package com.torbenia.module.common.bean

data class NavigationConfigModel(
    var rightItems: List<NavigationItem>? = emptyList(),
    var title: String? = "",
)
