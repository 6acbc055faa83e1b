/*
 * Binds one product-detail image row: the image view gets an aspect ratio from the bean's width
 * and height, and then the image is loaded from the bean's URL. The ratio is written into the
 * view's existing ConstraintLayout params before the load starts.
 */
package com.torbenia.module.commerce.details.ui.adapter.info.image

import androidx.constraintlayout.widget.ConstraintLayout
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.commerce.details.bean.info.image.ProductDetailsImageBean
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsInfoImageChildBinding

class ProductDetailsImageItem :
    BaseBindingItem<ProductDetailsImageBean, ItemProductDetailsInfoImageChildBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsInfoImageChildBinding>,
        data: ProductDetailsImageBean
    ) {
        val params = holder.viewBinding.ivInfo.layoutParams as ConstraintLayout.LayoutParams
        // A ratio is set only when both sizes are positive, so width 750 and height 1000 give
        // "w,750:1000". Zero or negative sizes leave the params as they already are.
        if (data.width > 0 && data.height > 0) params.dimensionRatio = "w,${data.width}:${data.height}"
        holder.viewBinding.ivInfo.load(data.url)
    }
}
