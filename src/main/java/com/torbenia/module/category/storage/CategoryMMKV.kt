/*
 * Persists the last fetched Category in an MMKV instance named after CategoryMMKV's class name,
 * opened lazily, defaulting to null when nothing is stored.
 */
package com.torbenia.module.category.storage

import com.torbenia.android.extension.mmkv.Preference
import com.torbenia.module.category.bean.resp.Category
import com.tencent.mmkv.MMKV

private val mmkv by lazy {
    MMKV.mmkvWithID(CategoryMMKV::class.java.name)
}

object CategoryMMKV {
    var categoryContent: Category? by Preference(Category::class.java, null, mmkv)
}
