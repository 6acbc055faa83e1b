/*
 * Renders a quick filter chip for each rule, switching its colours, background and a trailing fold
 * or unfold arrow on the rule's isChecked flag.
 */
package com.torbenia.module.search.ui.adapter

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.RecyclerViewSearchQuickFilterBinding
import com.torbenia.module.search.model.SearchFilterRule

class SearchProductFilterAdapter(data: MutableList<SearchFilterRule>) :
    BaseQuickAdapter<SearchFilterRule, BaseViewHolder>(R.layout.recycler_view_search_quick_filter, data) {

    override fun convert(holder: BaseViewHolder, item: SearchFilterRule) {
        val viewBinding = RecyclerViewSearchQuickFilterBinding.bind(holder.itemView)

        viewBinding.tvName.text = item.name
        val iconRes: Int
        // An unchecked chip shows grey text on the plain background with the unfold arrow; a
        // checked chip shows white text on the selected background with the fold arrow.
        if (!item.isChecked) {
            viewBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.black_666))
            viewBinding.root.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_search_quick_filter)
            iconRes = R.drawable.ic_search_unfold
        } else {
            viewBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewBinding.root.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_search_quick_filter_selected)
            iconRes = R.drawable.ic_search_fold
        }

        // Only checkbox-type rules show the arrow; others clear all compound drawables, so a
        // recycled chip does not keep an arrow from a previous rule.
        if (item.isCheckboxType) {
            viewBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        } else {
            viewBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
