/*
 * Flattens a category response into a list of section names and a matching list of section data.
 */
package com.torbenia.module.category.model

import com.torbenia.module.category.bean.toCategoryBody
import com.torbenia.module.category.bean.toCategoryBrand
import com.torbenia.module.category.bean.toCategoryRecommend
import com.torbenia.module.category.bean.resp.Category

fun Category?.toPair(): Pair<List<String>, MutableList<Any>>? {
    // A null response gives null rather than empty lists.
    if (this == null) {
        return null
    }

    val nameList = mutableListOf<String>()
    val dataList = mutableListOf<Any>()

    // Sections whose converter returns null are skipped; order is recommend, brand, categories.
    header.toCategoryRecommend()?.let {
        nameList.add(it.first)
        dataList.add(it.second)
    }

    hotBrands.toCategoryBrand()?.let {
        nameList.add(it.first)
        dataList.add(it.second)
    }

    categories.toCategoryBody()?.let {
        nameList.addAll(it.first)
        dataList.addAll(it.second)
    }

    return nameList to dataList
}
