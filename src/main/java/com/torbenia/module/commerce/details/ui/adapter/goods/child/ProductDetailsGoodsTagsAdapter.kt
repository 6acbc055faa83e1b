/*
 * Lists product tag images: each item goes to Glide unchanged and is drawn into the row's tag
 * image view.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods.child

import com.bumptech.glide.Glide
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.databinding.ItemPdpGoodsTagsBinding

/**
 * 商品标签相关列表适配器
 */
internal class ProductDetailsGoodsTagsAdapter :
    BaseBindingAdapter<Any, ItemPdpGoodsTagsBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemPdpGoodsTagsBinding>, item: Any) {
        // The item is typed Any, so Glide's load receives it as is; the request is tied to the
        // adapter's context.
        Glide.with(context)
            .load(item)
            .into(holder.viewBinding.ivTag)
    }
}
