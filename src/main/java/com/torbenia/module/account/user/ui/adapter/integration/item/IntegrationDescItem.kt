/*
 * Binds an IntegrationDesc into a title, a body text and an optional list of bullet lines. When
 * childContent is empty the bullet container is hidden. Otherwise the container's old children are
 * cleared, and one TextView per string is built in code with a dot drawable at its start.
 */
package com.torbenia.module.account.user.ui.adapter.integration.item

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.dp.dp
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.integration.IntegrationDesc
import com.torbenia.module.account.user.databinding.ItemIntegrationDescBinding
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

class IntegrationDescItem :
    BaseBindingItem<IntegrationDesc, ItemIntegrationDescBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemIntegrationDescBinding>,
        data: IntegrationDesc
    ) {
        holder.viewBinding.apply {
            title.text = data.title
            content.text = data.content

            if (data.childContent.isEmpty()) {
                contentContainer.letGone()
            } else {
                contentContainer.letVisible()
                // Holders are recycled, so clearing first keeps a rebound holder from showing the
                // previous item's lines next to the new ones.
                contentContainer.removeAllViews()
                addTextView(contentContainer, data.childContent)
            }

        }
    }

    /**
     * Adds one line per string in list order, duplicates included, so three strings give three
     * bullet rows.
     */
    private fun addTextView(container: LinearLayout, content: List<String>) {
        content.forEach {
            TextView(container.context).apply {
                text = it
                // The textSize setter takes sp, so this is 12sp.
                textSize = 12f
                setTextColor(Color.parseColor("#666666"))
                // The relative variant puts the dot on the start side: the left in LTR layouts and
                // the right in RTL layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.shape_dot_black_r1,
                    0,
                    0,
                    0
                )
                compoundDrawablePadding = 6.dp
                container.addView(this)
            }
        }
    }
}
