/*
 * Holds a rectangle's x, y, width and height, with its unit as a string.
 */
package com.torbenia.module.common.bean

data class MetaHotArea(
    val height: Int = 0,
    val unit: String = "",
    val width: Int = 0,
    val x: Int = 0,
    val y: Int = 0
)
