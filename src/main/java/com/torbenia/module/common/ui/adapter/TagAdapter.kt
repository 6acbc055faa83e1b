/*
 * Binds each TagBean to one tag label, styling it from the bean's own text size, background
 * resource and colour resource rather than from fixed layout styles.
 */
package com.torbenia.module.common.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.getColorBy
import com.torbenia.module.common.bean.TagBean
import com.torbenia.module.common.databinding.ItemCommonGoodsTagBinding

class TagAdapter :
    BaseBindingAdapter<TagBean, ItemCommonGoodsTagBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemCommonGoodsTagBinding>,
        item: TagBean
    ) {
        holder.viewBinding.apply {
            tvTag.text = item.tag
            // textSize is converted to Float before it is applied, so the bean's size is used as
            // it stands on every bind.
            tvTag.textSize = item.textSize.toFloat()
            tvTag.setBackgroundResource(item.bg)
            // bg and textColor are resource ids: bg is set as a background drawable resource and
            // textColor is turned into a colour through getColorBy.
            tvTag.setTextColor(getColorBy(item.textColor))
        }
    }
}
