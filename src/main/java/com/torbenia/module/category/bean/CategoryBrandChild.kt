/*
 * Serializable model of one entry inside a brand section, with campaign fields and its category
 * path.
 */
package com.torbenia.module.category.bean

import java.io.Serializable

data class CategoryBrandChild(
    val title: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    var target: String = "",
    override var categoryHierarchy: CategoryHierarchy = CategoryHierarchy()
) : Serializable, ICategoryHierarchy
