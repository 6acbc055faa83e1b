/*
 * Multi-type recommendation list: titles render through RecommendTitleItem and content entries
 * through RecommendItem, the binder being picked by each data object's class, while LoadMoreModule
 * adds paging support.
 */
package com.torbenia.module.common.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.module.common.bean.recommend.RecommendContentTitle
import com.torbenia.module.common.ui.adapter.item.RecommendItem
import com.torbenia.module.common.ui.adapter.item.RecommendTitleItem
import com.torbenia.module.track.bean.recommend.RecommendContent

class RecommendAdapter : BaseBinderAdapter(), LoadMoreModule {

    init {
        addItemBinder(RecommendContentTitle::class.java, RecommendTitleItem())
        addItemBinder(RecommendContent::class.java, RecommendItem())
    }
}
