/*
 * Lists VIP levels as tappable text built from each VipCardInfo's `levelCode` and `levelCnName`. A
 * caller can bold one row by adapter position without rebinding.
 */
package com.torbenia.module.account.user.ui.adapter.vipinfo

import android.graphics.Typeface
import android.widget.TextView
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.vipinfo.VipCardInfo
import com.torbenia.module.account.user.databinding.ItemVipLevelBinding

class VipLevelAdapter : BaseBindingAdapter<VipCardInfo, ItemVipLevelBinding>() {

    init {
        addChildClickViewIds(R.id.levelText)
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemVipLevelBinding>,
        item: VipCardInfo
    ) {
        holder.viewBinding.run {
            levelText.text =
                context.getString(
                    R.string.text_vip_level_placeholder,
                    item.levelCode.toString(),
                    item.levelCnName
                )
        }
    }

    /**
     * Walks every data index and asks the RecyclerView for its holder. Positions without a holder
     * give null and are skipped by the safe calls. For pos = 2 among five items, row 2 gets
     * DEFAULT_BOLD and rows 0, 1, 3 and 4 get DEFAULT.
     */
    fun setTextBoldPos(pos: Int) {
        data.indices.forEach {
            val holder = recyclerView.findViewHolderForAdapterPosition(it)
            val textView = holder?.itemView?.findViewById<TextView>(R.id.levelText)
            if (pos == it) {
                textView?.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView?.typeface = Typeface.DEFAULT
            }
        }
    }

}
