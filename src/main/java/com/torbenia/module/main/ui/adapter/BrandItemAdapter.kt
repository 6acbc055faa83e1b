/*
 * Renders a brand row from a HomeItemModel: the item's meta title goes into brandTv, which is
 * restyled with the shared common font on every bind.
 */
package com.torbenia.module.main.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.extenstion.setCommonFont
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewBrandItemBinding
import com.torbenia.module.main.model.HomeItemModel

class BrandItemAdapter : BaseBindingAdapter<HomeItemModel, ViewRecycleviewBrandItemBinding>() {

    init {
        // Taps on brandTv reach the adapter's child-click listener, so the host decides what a
        // brand tap does.
        addChildClickViewIds(R.id.brandTv)
    }

    override fun convert(holder: BaseBindingViewHolder<ViewRecycleviewBrandItemBinding>, item: HomeItemModel) {
        holder.viewBinding.brandTv.text = item.meta.title
        holder.viewBinding.brandTv.setCommonFont()
    }
}
