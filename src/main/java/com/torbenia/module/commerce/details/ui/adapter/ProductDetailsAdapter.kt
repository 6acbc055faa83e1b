/*
 * Shows the product details page as one list of mixed sections: goods, combination, info, brand,
 * and a recommended area with a title, items or a no-data row. The constructor pairs each section
 * bean class with its own item binder, and callers then pass the whole section list to setData,
 * which orders it and hands it to the base adapter's diffing update.
 */
package com.torbenia.module.commerce.details.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.module.commerce.details.bean.brand.ProductDetailsBrandBean
import com.torbenia.module.commerce.details.bean.combination.ProductDetailsCombinationBean
import com.torbenia.module.commerce.details.bean.goods.ProductDetailsGoodsBean
import com.torbenia.module.commerce.details.bean.info.ProductDetailsInfoBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendNoDataBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedTitleBean
import com.torbenia.module.commerce.details.ui.adapter.brand.ProductDetailsBrandItem
import com.torbenia.module.commerce.details.ui.adapter.combination.ProductDetailsCombinationItem
import com.torbenia.module.commerce.details.ui.adapter.goods.ProductDetailsGoodsItem
import com.torbenia.module.commerce.details.ui.adapter.info.ProductDetailsInfoItem
import com.torbenia.module.commerce.details.ui.adapter.nodata.ProductDetailsRecommendNoDataItem
import com.torbenia.module.commerce.details.ui.adapter.recommended.ProductDetailsRecommendItem
import com.torbenia.module.commerce.details.ui.adapter.recommended.ProductDetailsRecommendTitleItem
import com.torbenia.module.common.bean.IPriority

class ProductDetailsAdapter : BaseBinderAdapter() {
    /**
     * Each call pairs a bean class with the binder that draws it and the shared default diff
     * callback, so a new section type needs its own call here.
     */
    init {
        addItemBinder(
            ProductDetailsGoodsBean::class.java,
            ProductDetailsGoodsItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsCombinationBean::class.java,
            ProductDetailsCombinationItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsInfoBean::class.java,
            ProductDetailsInfoItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsBrandBean::class.java,
            ProductDetailsBrandItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsRecommendedTitleBean::class.java,
            ProductDetailsRecommendTitleItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsRecommendedBean::class.java,
            ProductDetailsRecommendItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsRecommendNoDataBean::class.java,
            ProductDetailsRecommendNoDataItem(),
            defaultDiffCallback()
        )
    }

    /**
     * Sorts ascending by priority, so lower values appear higher on the page, and sortedBy is
     * stable, so equal priorities keep the caller's order; for example, priorities 3, 1, 2 come
     * out as 1, 2, 3.
     */
    fun setData(data: List<IPriority>) {
        // sortedBy returns a new list, so the caller's list is never reordered.
        setDiffNewData(data.sortedBy { it.priority }.toMutableList())
    }
}
