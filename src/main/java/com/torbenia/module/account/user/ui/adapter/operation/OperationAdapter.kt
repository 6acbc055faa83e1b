/*
 * Binds each OperationListItem into a row of an operation list and takes part in paged loading
 * through LoadMoreModule. Each condition sets the view state on both of its branches, so a reused
 * holder keeps nothing from the item it showed before.
 */
package com.torbenia.module.account.user.ui.adapter.operation

import android.graphics.Color
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.operation.OperationListItem
import com.torbenia.module.account.user.databinding.ItemOperationListBinding
import com.torbenia.module.common.ext.setBoldFont
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible
import com.chad.library.adapter.base.module.LoadMoreModule

class OperationAdapter : BaseBindingAdapter<OperationListItem, ItemOperationListBinding>(), LoadMoreModule {

    override fun convert(holder: BaseBindingViewHolder<ItemOperationListBinding>, item: OperationListItem) = with(holder.viewBinding) {
        opTitle.text = item.title
        opImg.load(item.imageUrl)
        tagHeader.text = item.tagHeader
        tagContent.text = item.tagContent

        // The divider sits between the header and the content, so it appears only when both
        // strings are non-empty. If either one is empty, letGone removes it.
        if (item.tagHeader.isNotEmpty() && item.tagContent.isNotEmpty()) {
            tagDivider.letVisible()
        } else {
            tagDivider.letGone()
        }

        // A live item shows the status view, the layer and the play drawable. Any other item hides
        // these with letInvisible, and load receives null in place of the drawable.
        if (item.isLiveOning) {
            opImgStatus.letVisible()
            opImgLayer.letVisible()
            opImgStatusGif.load(R.drawable.icon_video_play)
        } else {
            opImgStatus.letInvisible()
            opImgLayer.letInvisible()
            opImgStatusGif.load(null)
        }

        opStatusDesc.text = item.statusDesc
        // Items that are in progress get a fixed hex color for the status text. All other items
        // use the gray_c4 resource.
        if (item.isOning) {
            opStatusDesc.setTextColor(Color.parseColor("#C39B4B"))
        } else {
            opStatusDesc.setTextColor(context.getColor(R.color.gray_c4))
        }
        opTime.text = item.time
        opTime.setBoldFont()
        opAction.text = item.actionDesc
    }
}
