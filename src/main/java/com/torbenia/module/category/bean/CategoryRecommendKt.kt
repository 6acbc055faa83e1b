/*
 * Builds a name-keyed CategoryRecommend from only the first content item of the list's first
 * OperateContent.
 */
@file:JvmName("CategoryRecommendKt")

package com.torbenia.module.category.bean

import com.torbenia.module.common.bean.OperateContent

fun List<OperateContent>?.toCategoryRecommend(): Pair<String, CategoryRecommend>? {
    // A null or empty list, or empty first content, returns null.
    if (isNullOrEmpty() || this[0].content.isNullOrEmpty()) return null
    return this[0].content[0].run {
        // Here name is the item's; the path runs from the list head's name to it.
        name to CategoryRecommend(
            name,
            metaImage()?.imageUrl ?: "",
            campaignId,
            campaignName,
            target,
            CategoryHierarchy(this@toCategoryRecommend[0].name, CategoryHierarchy(name))
        )
    }
}
