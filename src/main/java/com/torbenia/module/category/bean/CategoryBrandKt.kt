/*
 * Converts an OperateContent into a CategoryBrand keyed by the content's name, giving the section
 * and each child a category path rooted at that name.
 */
@file:JvmName("CategoryBrandKt")

package com.torbenia.module.category.bean

import com.torbenia.module.common.bean.OperateContent

fun OperateContent?.toCategoryBrand(): Pair<String, CategoryBrand>? {
    // A null receiver or null or empty content yields null, so a brand is never built without
    // children.
    if (this == null || content.isNullOrEmpty()) return null
    return name to CategoryBrand(
        metaText()?.title ?: "",
        metaText()?.subTitle ?: "",
        campaignId,
        campaignName,
        target,
        content.map {
            // Each child path has three levels: for name A, section title B and child title C it
            // is A→B→C; missing meta text becomes an empty name.
            CategoryBrandChild(
                it.metaText()?.title ?: "",
                it.campaignId,
                it.campaignName,
                it.target,
                CategoryHierarchy(name, CategoryHierarchy(
                    metaText()?.title ?: "", CategoryHierarchy(
                        it.metaText()?.title ?: ""
                    )
                ))
            )
        },
        CategoryHierarchy(
            name, CategoryHierarchy(
                metaText()?.title ?: ""
            )
        )
    )
}
