/*
 * Shows ProductCard items in the shared product card layout, with load-more support from
 * LoadMoreModule and child clicks on iv_collection.
 */
package com.torbenia.module.cart.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.cart.R
import com.torbenia.module.common.databinding.ItemCommonProductCardBinding
import com.torbenia.module.common.ui.adapter.item.bindData
import com.torbenia.module.track.bean.ProductCard

class PreferentialAdapter :
    BaseBindingAdapter<ProductCard, ItemCommonProductCardBinding>(), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.iv_collection)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemCommonProductCardBinding>,
        item: ProductCard
    ) {
        val vb = holder.viewBinding
        // The collection icon and background are set after bindData, so the enabled cart icon with
        // no background is what stays on the row.
        vb.bindData(item)
        vb.ivCollection.load(R.mipmap.icon_common_cart_enable)
        vb.ivCollection.background = null
    }
}
