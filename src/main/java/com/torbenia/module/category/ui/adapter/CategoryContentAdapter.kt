/*
 * Multi-type list for the category content pane. Each data item is bound by the binder registered
 * for its class, so recommendations, hot brands and category groups share one list.
 */
package com.torbenia.module.category.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.module.category.bean.CategoryBody
import com.torbenia.module.category.bean.CategoryBrand
import com.torbenia.module.category.bean.CategoryRecommend
import com.torbenia.module.category.ui.adapter.item.CategoryItem
import com.torbenia.module.category.ui.adapter.item.HotBrandItem
import com.torbenia.module.category.ui.adapter.item.HotRecommendItem

class CategoryContentAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(CategoryRecommend::class.java, HotRecommendItem())
        addItemBinder(CategoryBrand::class.java, HotBrandItem())
        addItemBinder(CategoryBody::class.java, CategoryItem())
    }
}
