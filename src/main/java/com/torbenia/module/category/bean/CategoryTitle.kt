/*
 * Pairs a category title with a mutable selection flag, false by default.
 */
package com.torbenia.module.category.bean

data class CategoryTitle(val title: String, var selected: Boolean = false)
