/*
 * Shows one image per HomeItemModel from its meta image URL. The image is registered as a child
 * click view, so the hosting screen handles taps through BaseQuickAdapter's item-child click
 * listener.
 */
package com.torbenia.module.main.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewBrandDetailsItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel

class TabBrandAdapter(
    layoutResId:Int= R.layout.view_recycleview_brand_details_item_layout,
    data:List<HomeItemModel>,
): BaseQuickAdapter<HomeItemModel, BaseViewHolder>(layoutResId, data.toMutableList()){

    init {
        addChildClickViewIds(R.id.img)
    }

    override fun convert(holder: BaseViewHolder, item: HomeItemModel) {
        // The binding is rebuilt from the recycled itemView on every convert call rather than kept
        // in the holder.
        val viewBinding = ViewRecycleviewBrandDetailsItemLayoutBinding.bind(holder.itemView)
        viewBinding.img.load(item.meta?.imageUrl)
    }
}
