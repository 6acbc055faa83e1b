/*
 * Binding adapter for selection lists: for each CommonSelectContentBean row it shows the bean's
 * content text in the item's tvContent view, leaving holder creation to BaseBindingAdapter.
 */
package com.torbenia.module.common.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.bean.CommonSelectContentBean
import com.torbenia.module.common.databinding.ItemCommonSelectBinding

/**
 * 选择器的适配器
 */
class CommonSelectAdapter :
    BaseBindingAdapter<CommonSelectContentBean, ItemCommonSelectBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemCommonSelectBinding>,
        item: CommonSelectContentBean
    ) {
        holder.viewBinding.tvContent.text = item.content
    }
}
