/*
 * Holds the descriptive fields nested in every SearchResp. Each field has a default, so Meta()
 * needs no arguments.
 */
package com.torbenia.module.search.bean.resp

data class Meta(
    val subTitle: String = "",
    val title: String = "",
    val isHot: Boolean = false,
    val categoryImage: String = "",
    val categoryName: String = "",
    val categoryId: String = ""
)
