/*
 * Holds a title and subtitle, plus a hot flag that is off by default.
 */
package com.torbenia.module.common.bean

data class MetaText(
    val title: String = "",
    val subTitle: String = "",
    val isHot: Boolean = false
)
