/*
 * Binds each SettingBean to an ItemSettingEntryBinding row: the item's type name becomes the title
 * and its content the subtitle, both set through the holder's viewBinding.
 */
package com.torbenia.module.account.setting.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.setting.bean.SettingBean
import com.torbenia.module.account.setting.databinding.ItemSettingEntryBinding

class SettingAdapter : BaseBindingAdapter<SettingBean, ItemSettingEntryBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ItemSettingEntryBinding>,
        item: SettingBean
    ) {
        holder.viewBinding.apply {
            tvTitle.setText(item.type.name)
            tvSubtitle.setText(item.content)
        }
    }
}
