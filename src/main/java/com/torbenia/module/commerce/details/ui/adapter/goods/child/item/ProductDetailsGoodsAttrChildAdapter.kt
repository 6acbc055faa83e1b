/*
 * Renders the purchase-info rows of a product's attribute section, where one list mixes text and
 * coupon entries; each bean class is routed to its own item binder.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods.child.item

import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrCouponBean
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrTextBean

/**
 * 商品Attr 选购信息内容
 */
internal class ProductDetailsGoodsAttrChildAdapter : BaseBinderAdapter() {

    /**
     * Each bean class maps to exactly one binder, and both share the default diff callback for
     * list updates.
     */
    init {
        addItemBinder(
            ProductDetailsGoodsAttrTextBean::class.java,
            ProductDetailsGoodsAttrTextItem(),
            defaultDiffCallback()
        )
        addItemBinder(
            ProductDetailsGoodsAttrCouponBean::class.java,
            ProductDetailsGoodsAttrCouponItem(),
            defaultDiffCallback()
        )
    }
}
