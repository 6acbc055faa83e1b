/*
 * A serializable category node that nests child nodes in items and carries its name path in
 * categoryHierarchy.
 */
package com.torbenia.module.category.bean

import java.io.Serializable

data class CategoryBody(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val items: List<CategoryBody> = emptyList(),
    override var categoryHierarchy: CategoryHierarchy = CategoryHierarchy()
) : Serializable, ICategoryHierarchy
