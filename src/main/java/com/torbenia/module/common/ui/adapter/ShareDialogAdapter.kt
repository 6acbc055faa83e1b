/*
 * Binds each ShareBean to a share row by loading its icon into ivIcon and showing its channel's
 * name.
 */
package com.torbenia.module.common.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.common.bean.ShareBean
import com.torbenia.module.common.databinding.ItemShareBinding

class ShareDialogAdapter : BaseBindingAdapter<ShareBean, ItemShareBinding>() {
    /**
     * Both views are set on every call, so a recycled holder shows the current item's channel
     * label.
     */
    override fun convert(holder: BaseBindingViewHolder<ItemShareBinding>, item: ShareBean) {
        holder.viewBinding.apply {
            ivIcon.load(item.icon)
            tvChannel.text = item.shareChannel.name
        }
    }
}
