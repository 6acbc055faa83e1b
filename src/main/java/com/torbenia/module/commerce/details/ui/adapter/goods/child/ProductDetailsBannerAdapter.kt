/*
 * Feeds a product-details banner with image strings, loading each one into the banner's image
 * holder.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods.child

import com.torbenia.android.extension.image.load
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner数据适配器
 */
internal class ProductDetailsBannerAdapter : BannerImageAdapter<String>(listOf()) {
    /**
     * Position and size are unused, so only the content string decides which image is shown.
     */
    override fun onBindView(
        holder: BannerImageHolder,
        content: String,
        position: Int,
        size: Int
    ) {
        holder.imageView.load(content)
    }
}
