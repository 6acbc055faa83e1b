/*
 * Shows hot categories as fixed-width cells with a cover image and a name, sizing each cell so
 * that four fit across the screen.
 */
package com.torbenia.module.search.ui.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.image.load
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.RecyclerViewSearchHotCategoryBinding
import com.torbenia.module.search.model.HotCategory

class SearchHotCategoryAdapter(data: MutableList<HotCategory>) :
    BaseQuickAdapter<HotCategory, BaseViewHolder>(R.layout.recycler_view_search_hot_category, data) {

    /**
     * Takes the screen width, subtracts 16 dp of padding on both sides and three 16 dp gaps, and
     * splits the rest four ways; this is computed once. Example: a 1080 px screen with 16.dp at 48
     * px gives (1080 - 96 - 144) / 4 = 210 px.
     */
    private val itemWidth by lazy {
        val padding = 16.dp * 2
        val rightleftSize = 16.dp * 3
        (context.resources.displayMetrics.widthPixels - padding - rightleftSize) / 4
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        //宽度控制
        val viewBinding = RecyclerViewSearchHotCategoryBinding.bind(viewHolder.itemView)
        // The width is set once per created holder rather than per bind, since it does not depend
        // on the item.
        viewBinding.root.layoutParams = viewBinding.root.layoutParams.apply {
            width = itemWidth
        }
    }

    override fun convert(holder: BaseViewHolder, item: HotCategory) {
        val binding = RecyclerViewSearchHotCategoryBinding.bind(holder.itemView)
        binding.imgCover.load(item.categoryImage)
        binding.tvName.text = item.categoryName
    }
}
