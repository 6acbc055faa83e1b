/*
 * Holds an image address with its width, height and unit string.
 */
package com.torbenia.module.common.bean

data class MetaImage(
    val imageUrl: String = "",
    val unit: String = "",
    val height: Int = 0,
    val width: Int = 0
)
