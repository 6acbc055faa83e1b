/*
 * Returns one label when the keyword type is a key of SearchDataTrack.keywordMap, and the other
 * label otherwise.
 */
@file:JvmName("SearchResultTrackKt")

package com.torbenia.module.track.search.bean

import com.torbenia.module.track.search.KeyWordType
import com.torbenia.module.track.search.SearchDataTrack

fun searchType(@KeyWordType keyword_type: Int) =
    if (SearchDataTrack.keywordMap.containsKey(keyword_type)) "主动" else "被动"
