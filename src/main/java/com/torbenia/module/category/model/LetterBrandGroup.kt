/*
 * Groups brands under a first letter; both fields nullable, defaulting to empty.
 */
package com.torbenia.module.category.model

data class LetterBrandGroup(
    val firstLetter: String? = "",
    val brands: MutableList<Brand>? = mutableListOf<Brand>()
)
