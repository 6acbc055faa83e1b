/*
 * Serializable model of one recommended category item: title, image URL, campaign fields and its
 * category path.
 */
package com.torbenia.module.category.bean

import java.io.Serializable

data class CategoryRecommend(
    val title: String = "",
    val imageUrl: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    val target: String = "",
    override var categoryHierarchy: CategoryHierarchy = CategoryHierarchy()
) : Serializable, ICategoryHierarchy
