/*
 * Renders hot search words as tags. Words flagged isHot get red text and a trailing hot icon; the
 * rest get black text and no icon.
 */
package com.torbenia.module.search.ui.adapter

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.torbenia.module.search.R
import com.torbenia.module.search.model.HotWordTag

class HotSearchTagAdapter(data: MutableList<HotWordTag>) : TagAdapter<HotWordTag>(data) {
    /**
     * Loaded once, on the first hot tag, then shared by every hot tag this adapter binds.
     */
    private val iconDrawable by lazy { AppCompatResources.getDrawable(context, R.drawable.icon_search_hot) }
    override fun bindData(textView: TextView, item: HotWordTag) {
        textView.text = item.displayText
        textView.background = AppCompatResources.getDrawable(context, R.drawable.bg_search_hot_search_tag)
        if(item.isHot){
            textView.setTextColor(textView.resources.getColor(R.color.red_ca373e))
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
        }else{
            textView.setTextColor(textView.resources.getColor(R.color.black))
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
