/*
 * Nullable brand fields (id, names, image), each defaulting to an empty string.
 */
package com.torbenia.module.category.model

data class Brand(
    val id: String? = "",
    val enName: String? = "",
    val cnName: String? = "",
    val image: String? = ""
)
