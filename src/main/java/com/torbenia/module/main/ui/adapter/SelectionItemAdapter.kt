/*
 * Renders a selection card: the item's meta image is loaded into detailImg and its meta title is
 * shown in desTv.
 */
package com.torbenia.module.main.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewSelectionItemBinding
import com.torbenia.module.main.model.HomeItemModel

class SelectionItemAdapter : BaseBindingAdapter<HomeItemModel, ViewRecycleviewSelectionItemBinding>() {

    init {
        // Only the image is registered for child clicks, so the host's child-click listener fires
        // for taps on the picture.
        addChildClickViewIds(R.id.detailImg)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewSelectionItemBinding>, item: HomeItemModel
    ) {
        holder.viewBinding.detailImg.load(item.meta.imageUrl)
        holder.viewBinding.desTv.text = item.meta.title
    }
}
