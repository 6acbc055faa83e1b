/*
 * Pairs an image address with a title and subtitle, all empty by default.
 */
package com.torbenia.module.common.bean

data class MetaImageText(
    val imageUrl: String = "",
    val title: String = "",
    val subTitle: String = ""
)
