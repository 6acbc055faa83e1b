/*
 * Lists suggestion items and bolds the first case-insensitive match of the current query inside
 * each name.
 */
package com.torbenia.module.search.ui.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.RecyclerViewSearchAutoCompleteBinding
import com.torbenia.module.search.model.SuggerstItem

class AutoCompleteAdapter(data: MutableList<SuggerstItem>) : BaseQuickAdapter<SuggerstItem, BaseViewHolder>(R.layout.recycler_view_search_auto_complete, data) {

    /**
     * Query to highlight. Rows read it only when they are bound, so changing it alone does not
     * redraw rows already shown.
     */
    var word: String = ""

    override fun convert(holder: BaseViewHolder, item: SuggerstItem) {
        val binding = RecyclerViewSearchAutoCompleteBinding.bind(holder.itemView)
        val n = item.name
        val key = word
        if(key.isNotEmpty()){
            // 高亮匹配到的关键字（忽略大小写）
            val startIndex = n.indexOf(key, 0, true)
            // Example: name "Face Cream" and word "cream" give startIndex 5. The three pieces are
            // "Face ", "Cream" and "", so the row shows "Face <b>Cream</b>". The name keeps its
            // own letter case.
            if(startIndex > -1){
                val startFrontString = n.substring(0, startIndex)
                val startMidString = n.substring(startIndex, startIndex + key.length)
                val startBackString = n.substring(startIndex + key.length)
                val final = "$startFrontString<b>$startMidString</b>$startBackString"
                binding.tvContent.text = Html.fromHtml(final)
            }else{
                // With no match, or with an empty word, the name is shown as plain text without
                // HTML parsing.
                binding.tvContent.text = n
            }
        }else{
            binding.tvContent.text = n
        }
    }
}
