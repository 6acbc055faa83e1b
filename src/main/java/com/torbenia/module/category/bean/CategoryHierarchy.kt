/*
 * Serializable linked path of category names, read from the root through next.
 */
package com.torbenia.module.category.bean

import java.io.Serializable

data class CategoryHierarchy(val name: String = "", val next: CategoryHierarchy? = null) : Serializable
