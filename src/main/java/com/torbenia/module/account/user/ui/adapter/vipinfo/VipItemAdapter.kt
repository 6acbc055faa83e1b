/*
 * Binds each VipStock to a list row by loading its image with a default placeholder, setting its
 * title, colouring parts of its content and showing or hiding the tag image by a flag.
 * highlightText turns each "start,length" split into a coloured span before the text reaches the
 * view.
 */
package com.torbenia.module.account.user.ui.adapter.vipinfo

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.vipinfo.VipStock
import com.torbenia.module.account.user.databinding.ItemVipInfoBinding
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

class VipItemAdapter : BaseBindingAdapter<VipStock, ItemVipInfoBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemVipInfoBinding>,
        item: VipStock
    ) {
        holder.viewBinding.run {
            itemImg.load(item.img, R.mipmap.icon_vip_item_default)
            itemTitle.text = item.title
            highlightText(itemMeta, item.content, item.splits)
            if (item.imgTagVisible) {
                itemImgTag.letVisible()
            } else {
                itemImgTag.letGone()
            }
        }
    }

    // Each split is "start,length"; a missing length highlights nothing
    private fun highlightText(textView: TextView, text: String, splits: List<String>) {
        val spannable = SpannableStringBuilder(text)
        val color = Color.parseColor("#EB5728")

        splits.forEach {
            // An unparsable piece becomes 0, e.g. "3,x" gives [3, 0]; an empty split still yields
            // one element, so index 0 always exists.
            val positionArr = it.split(",").map { s -> s.toIntOrNull() ?: 0 }
            val max = text.length
            val begin = positionArr[0]
            // For "2,4" begin is 2 and end is 6; with text length 5 the span becomes 2 to 5.
            val end = if (positionArr.size <= 1) positionArr[0] else positionArr[0] + positionArr[1]
            // Clamping begin to end and end to the text length keeps the range ordered and within
            // the text.
            spannable.setSpan(
                ForegroundColorSpan(color),
                begin.coerceAtMost(end).coerceAtMost(max),
                end.coerceAtMost(max),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Each bind assigns a fresh spannable, so spans from a recycled row's earlier item do not
        // carry over.
        textView.text = spannable
    }

}
