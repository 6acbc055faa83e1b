/*
 * Suspend contract for fetching category data for a version and all brands grouped by letter.
 */
package com.torbenia.module.category.repo

import com.torbenia.module.category.bean.resp.Category
import com.torbenia.module.category.model.LetterBrandGroup

interface IRepo {
    suspend fun requestCategory(versionCode: Int): Category
    suspend fun requestBandAll(): List<LetterBrandGroup>
}
