/*
 * Holds one piece of text with its color and size.
 */
package com.torbenia.module.common.bean

data class SingleTextBean(
    val content: String,
    val color: Int,
    val size: Float
)
