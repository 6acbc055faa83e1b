/*
 * Binds one Integration history entry per row, filling title, source, date and point text.
 */
package com.torbenia.module.account.user.ui.adapter.integration

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.user.bean.integration.pointDesc
import com.torbenia.module.account.user.bean.integration.title
import com.torbenia.module.account.user.bean.resp.Integration
import com.torbenia.module.account.user.databinding.ItemIntegrationHistoryBinding
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

class IntegrationHistoryAdapter :
    BaseBindingAdapter<Integration, ItemIntegrationHistoryBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemIntegrationHistoryBinding>,
        item: Integration
    ) {
        holder.viewBinding.apply {
            // title and pointDesc are extension properties imported from the integration bean
            // package.
            title.text = item.title

            // An empty source hides desc; the else branch must show it again because a recycled
            // holder may still have desc hidden from an earlier empty-source item.
            if (item.source.isEmpty()) {
                desc.letGone()
            } else {
                desc.letVisible()
                desc.text = item.source
            }
            time.text = item.date
            number.text = item.pointDesc
        }
    }
}
