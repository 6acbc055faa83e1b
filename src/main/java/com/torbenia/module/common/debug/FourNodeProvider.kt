/*
 * Binds each FourNode into a child row under view type 3, showing its name on a pink background
 * indented from the start edge.
 */
package com.torbenia.module.common.debug

import android.view.ViewGroup
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.DebugFragmentChildBinding

class FourNodeProvider : BaseNodeBindingProvider<FourNode, DebugFragmentChildBinding>() {

    override val itemViewType: Int
        get() = 3

    override fun convert(
        helper: BaseBindingViewHolder<DebugFragmentChildBinding>,
        item: FourNode
    ) {
        helper.viewBinding.tvName.text = item.name
        helper.viewBinding.root.setBackgroundResource(R.color.pink_f4535e)

        (helper.viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // This works only when the root's layout params are MarginLayoutParams; otherwise the
            // cast above throws. The margin is set on every bind, so recycled rows get the same
            // indent.
            marginStart = R.dimen.dp_24.dimenRes
        }
    }
}
