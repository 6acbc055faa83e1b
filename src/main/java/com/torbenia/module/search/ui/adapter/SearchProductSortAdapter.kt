/*
 * Lays out the sort fields as equal-width cells and marks the active field with bold black text
 * and a direction icon. Cell width comes from the screen width and the item count at the moment
 * each holder is created. The convert method restyles each cell on every bind from the field's
 * checked options.
 */
package com.torbenia.module.search.ui.adapter

import android.graphics.Typeface

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.screen.getScreenSize
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.RecyclerViewSearchSortBinding
import com.torbenia.module.search.model.SearchSortField

class SearchProductSortAdapter : BaseBindingAdapter<SearchSortField, RecyclerViewSearchSortBinding>() {

    private val appContext = Extension.application

    /**
     * This is the screen width less 104 dp of surrounding space, read once at construction.
     */
    private val contentWidth =
        appContext.getScreenSize()[0] - 50.dp - 36.dp - 18.dp

    /**
     * Up to four fields share the width evenly; more than four are sized so that about four and a
     * half show. Example: with contentWidth at 900 px and 16.dp at 48 px, three fields get (900 -
     * 48) / 3 = 284 px and six get 900 / 4.5 - 48 = 152 px.
     */
    private fun getItemWidth(): Int {
        return if (data.isEmpty()) {
            contentWidth - 16.dp
        } else if (data.size <= 4) {
            (contentWidth - 16.dp) / data.size
        } else {
            (contentWidth / 4.5f).toInt() - 16.dp
        }
    }

    private val selectedTextColor = appContext.getColor(R.color.black)
    private val textColor = appContext.getColor(R.color.black_666)

    override fun onItemViewHolderCreated(
        viewHolder: BaseBindingViewHolder<RecyclerViewSearchSortBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val binding = viewHolder.viewBinding
        if (data.isNotEmpty()) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = getItemWidth()
            }
        }
    }

    override fun convert(holder: BaseBindingViewHolder<RecyclerViewSearchSortBinding>, item: SearchSortField) {
        val viewBinding = holder.viewBinding
        viewBinding.tvName.text = item.name
        val needSort = item.items.size > 1
        // "desc" 为降序图标，其余为升序图标
        val drawable = item.items.firstOrNull { sortItem -> sortItem.checked }?.let { sortItem ->
            viewBinding.tvName.setTextColor(selectedTextColor)
            viewBinding.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (needSort) {
                if (sortItem.name == "desc") R.drawable.icon_sort_desc else R.drawable.icon_sort_asc
            } else {
                0
            }
        } ?: run {
            viewBinding.tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            viewBinding.tvName.setTextColor(textColor)
            if (needSort) {
                R.drawable.icon_sort_default
            } else {
                0
            }

        }
        viewBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }
}
