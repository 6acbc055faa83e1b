/*
 * Binds one category title in the side list and styles it by its selected flag.
 */
package com.torbenia.module.category.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.category.R
import com.torbenia.module.category.bean.CategoryTitle
import com.torbenia.module.category.databinding.ItemTitleBinding
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible

class CategoryTitleAdapter : BaseBindingAdapter<CategoryTitle, ItemTitleBinding>() {
    override fun convert(holder: BaseBindingViewHolder<ItemTitleBinding>, item: CategoryTitle) {
        holder.viewBinding.apply {
            tvContent.text = item.title
            // Selected titles get a visible divider and bold black text. Other titles hide the
            // divider through letInvisible and use regular grey text. Both branches set colour and
            // typeface, because a recycled holder would otherwise keep the style of the item it
            // showed before.
            if (item.selected) {
                divider.letVisible()
                tvContent.setTextColor(Color.BLACK)
                tvContent.typeface = Typeface.DEFAULT_BOLD
            } else {
                divider.letInvisible()
                tvContent.typeface = Typeface.DEFAULT
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.black_999))
            }
        }
    }

}
