/*
 * Holds a tag's id and text; its type and all styling fields have defaults.
 */
package com.torbenia.module.common.bean

import com.torbenia.module.common.R

data class TagBean(
    val id: String,
    val tag: String,
    val type: Int = -1,
    val bg: Int = R.drawable.shape_common_red_border,
    val textSize: Int = 14,
    val textColor: Int = R.color.red_ca373e
)
