/*
 * Flattens a three-level category tree into two lists: the names of the top-level entries and
 * rebuilt second-level entries. Each rebuilt entry and each of its children records its full name
 * path from the top level down.
 */
package com.torbenia.module.category.bean

import kotlin.Pair

/**
 * Returns null for null or empty input; otherwise both lists may still come back empty.
 */
fun List<CategoryBody>?.toCategoryBody(): Pair<List<String>, List<CategoryBody>>? {
    if (null == this) {
        return null
    }
    if (isEmpty()) {
        return null
    }
    val firstCategoryNameList = mutableListOf<String>()
    val bodyList = mutableListOf<CategoryBody>()
    forEach { main ->
        if (main.items.isEmpty()) {
            return@forEach
        }
        // A top-level name is added even when all its children are later skipped, so the name list
        // and the body list need not match one-to-one.
        firstCategoryNameList.add(main.name)
        main.items.forEach {
            // Second-level entries without children are dropped.
            if (it.items.isEmpty()) {
                return@forEach
            }
            val subBody = mutableListOf<CategoryBody>()
            // Each third-level copy keeps its own items and gets a three-name path, for example
            // top "Food", second "Fruit" and third "Apple" give Food → Fruit → Apple.
            it.items.forEach { sub ->
                subBody.add(
                    CategoryBody(
                        id = sub.id,
                        name = sub.name,
                        image = sub.image,
                        items = sub.items,
                        categoryHierarchy = CategoryHierarchy(
                            name = main.name,
                            next = CategoryHierarchy(
                                name = it.name,
                                next = CategoryHierarchy(
                                    name = sub.name
                                )
                            )
                        )
                    )
                )
            }
            // The second-level copy's items are replaced with the rebuilt subBody, and its path
            // holds two names.
            bodyList.add(
                CategoryBody(
                    id = it.id,
                    name = it.name,
                    image = it.image,
                    items = subBody,
                    categoryHierarchy = CategoryHierarchy(
                        name = main.name,
                        next = CategoryHierarchy(
                            name = it.name
                        )
                    )
                )
            )
        }
    }
    return Pair(firstCategoryNameList, bodyList)
}
