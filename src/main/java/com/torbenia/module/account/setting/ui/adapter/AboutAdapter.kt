/*
 * Binds each AboutBean to an ItemSettingEntryBinding row, showing the item's type name as the
 * title text; the base adapter supplies the holder and its viewBinding.
 */
package com.torbenia.module.account.setting.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.setting.bean.AboutBean
import com.torbenia.module.account.setting.databinding.ItemSettingEntryBinding

class AboutAdapter : BaseBindingAdapter<AboutBean, ItemSettingEntryBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemSettingEntryBinding>,
        item: AboutBean
    ) {
        holder.viewBinding.apply {
            tvTitle.setText(item.type.name)
        }
    }
}
