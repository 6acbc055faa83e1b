/*
 * Click handler for a goods row in after-sales screens. The view and position arguments are
 * unused.
 */
package com.torbenia.module.order.ui.activity

import android.view.View
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.order.bean.AfterSalesGoodsBean

internal object AfterSalesGoodsDetailsClick : (View, AfterSalesGoodsBean, Int) -> Unit {
    override fun invoke(view: View, item: AfterSalesGoodsBean, position: Int) {
        // Items with flipsSource set do not open anything. Other items open the product details
        // page by their spu and sku ids.
        if (!item.flipsSource) ProductDetailsProviderManager.goProductDetailsPage(
            spuId = item.spuId,
            skuId = item.skuId
        )
    }
}
