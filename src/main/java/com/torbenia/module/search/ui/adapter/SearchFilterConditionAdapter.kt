/*
 * Shows sort options as toggleable rows, and the selection lives in each item's checked flag. A
 * tap flips the flag and redraws that row. A checked row is bold with the black color; an
 * unchecked row is normal with the black_666 color. resetCheckStatus clears every flag, and
 * getSelectedFilter reads back the checked items.
 */
package com.torbenia.module.search.ui.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.RecyclerViewSearchFilterConditionBinding
import com.torbenia.module.search.model.SortItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SearchFilterConditionAdapter(data: MutableList<SortItem>) : BaseQuickAdapter<SortItem, BaseViewHolder>(R.layout.recycler_view_search_filter_condition, data) {

    /**
     * Resolved lazily, on first use during binding, when the adapter's context is available.
     */
    private val textColor by lazy { context.resources.getColor(R.color.black_666) }

    private val textSelectedColor by lazy { context.resources.getColor(R.color.black) }
    override fun convert(holder: BaseViewHolder, item: SortItem) {
        val binding = RecyclerViewSearchFilterConditionBinding.bind(holder.itemView)
        binding.root.text = item.name
        binding.root.typeface = Typeface.defaultFromStyle(if(item.checked) Typeface.BOLD else Typeface.NORMAL)
        if(item.checked){
            binding.root.setTextColor(textSelectedColor)
        }else{
            binding.root.setTextColor(textColor)
        }
        // Any number of items can be checked at once, because a tap toggles only its own item. The
        // row is redrawn at the holder's current layoutPosition.
        binding.root.setOnClickListener {
            item.checked = !item.checked
            notifyItemChanged(holder.layoutPosition)

            // Reports the click to the Sensors Data SDK after the toggle.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun resetCheckStatus(){
        data.forEach { 
            it.checked = false
        }
        // Does a full refresh, because any row may have changed.
        notifyDataSetChanged()
    }

    /**
     * Returns a new list in data order. For example, items A, B and C with B and C checked give
     * [B, C]. The list is empty when nothing is checked.
     */
    fun getSelectedFilter() : List<SortItem>{
        val r = mutableListOf<SortItem>()
        data.forEach { item ->
            if(item.checked){
                r.add(item)
            }
        }

        return r
    }
}
