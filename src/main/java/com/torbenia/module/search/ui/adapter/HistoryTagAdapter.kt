/*
 * Renders search history strings as tags, each with the history tag background.
 */
package com.torbenia.module.search.ui.adapter

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.torbenia.module.search.R

class HistoryTagAdapter(data: MutableList<String>) : TagAdapter<String>(data) {
    override fun bindData(textView: TextView, item: String) {
        // The background and text are set on every bind, so a reused TextView never keeps an
        // earlier tag's look.
        textView.background = AppCompatResources.getDrawable(context, R.drawable.bg_search_history_tag)
        textView.text = item
    }
}
