package com.torbenia.module.search.save

import com.torbenia.android.extension.mmkv.preference
import com.tencent.mmkv.MMKV

/**
 * mmkv存储
 */
object  SearchMMKV{
    //搜索历史
    var SEARCH_HISTORY by preference<List<String>?>(MMKV.mmkvWithID(SearchMMKV::class.java.name), null)


}
