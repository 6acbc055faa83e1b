/*
 * Shows one image per HomeItemModel from its meta image URL and also hands shape_default_bg to the
 * loader. The image is registered as a child click view, so taps reach the adapter's item-child
 * click listener.
 */
package com.torbenia.module.main.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewImgItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel

class TabImgAdapter(
    layoutResId:Int= R.layout.view_recycleview_img_item_layout,
    data:List<HomeItemModel>,
):BaseQuickAdapter<HomeItemModel, BaseViewHolder>(layoutResId, data.toMutableList()) {

    init {
        addChildClickViewIds(R.id.img)
    }


    override fun convert(holder: BaseViewHolder, item: HomeItemModel) {

        val viewBinding = ViewRecycleviewImgItemLayoutBinding.bind(holder.itemView)


        viewBinding.img.load(item.meta?.imageUrl,R.drawable.shape_default_bg)

    }
}
