/*
 * Base list adapter for tag rows built from one search tag layout; convert passes each row's root
 * TextView and item to the subclass's bindData.
 */
package com.torbenia.module.search.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.search.R

abstract class TagAdapter<T> constructor(data: MutableList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.recycler_view_search_tag, data) {

    override fun convert(holder: BaseViewHolder, item: T) {
        // Rows whose root view is not a TextView are skipped, so bindData is only called with a
        // real TextView.
        if (holder.itemView !is TextView) {
            return
        }
        val textView = holder.itemView as TextView
        bindData(textView, item)
    }

    abstract fun bindData(textView: TextView, item: T)

}
