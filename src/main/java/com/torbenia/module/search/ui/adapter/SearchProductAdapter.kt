/*
 * Lists product results, rendering every ProductCard with ProductCartItem and comparing entries
 * with the default diff callback.
 */
package com.torbenia.module.search.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.module.common.ui.adapter.item.ProductCartItem
import com.torbenia.module.track.bean.ProductCard

class SearchProductAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(ProductCard::class.java, ProductCartItem(), defaultDiffCallback<ProductCard>())
    }
}
