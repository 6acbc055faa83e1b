/*
 * Serializable model of a brand section: header texts, campaign fields, its child entries and its
 * own category path.
 */
package com.torbenia.module.category.bean

import java.io.Serializable

data class CategoryBrand(
    val title: String = "",
    val subTitle: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    var target: String = "",
    val list: List<CategoryBrandChild> = listOf(),
    override var categoryHierarchy: CategoryHierarchy = CategoryHierarchy()
) : Serializable, ICategoryHierarchy
