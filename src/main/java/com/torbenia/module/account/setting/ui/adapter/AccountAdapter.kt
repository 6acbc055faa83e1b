/*
 * Renders a list of third-party account bindings, one row per ThirdBindBean, showing the
 * platform's type name and its bind status. The status view is also registered for child clicks.
 */
package com.torbenia.module.account.setting.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.ThirdBindBean
import com.torbenia.module.account.setting.bean.ThirdBindStatus
import com.torbenia.module.account.setting.databinding.ItemAccountBinding

class AccountAdapter : BaseBindingAdapter<ThirdBindBean, ItemAccountBinding>() {

    init {
        // Registers the status view for child clicks, so taps on it can be handled apart from taps
        // on the whole row.
        addChildClickViewIds(R.id.tv_bind_status)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemAccountBinding>, item: ThirdBindBean) {
        holder.viewBinding.apply {
            tvName.setText(item.type.name)
            // Selected is true only for Bounded, so the view's selected state styles bound
            // accounts differently from every other status.
            tvBindStatus.isSelected = item.status == ThirdBindStatus.Bounded
            tvBindStatus.setText(item.status.name)
        }
    }

}
