/*
 * Binds second-level rows, tied to TwoNode through TYPE_LEVEL_1, with a purple background and a
 * start indent.
 */
package com.torbenia.module.common.debug

import android.view.ViewGroup
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.DebugFragmentChildBinding

class TwoNodeProvider : BaseNodeBindingProvider<TwoNode, DebugFragmentChildBinding>() {
    override val itemViewType: Int
        get() = ViewsFragmentAdapter.TYPE_LEVEL_1

    override fun convert(helper: BaseBindingViewHolder<DebugFragmentChildBinding>, item: TwoNode) {
        helper.viewBinding.tvName.text = item.name
        helper.viewBinding.root.setBackgroundResource(R.color.purple_5155a7)
        (helper.viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart = R.dimen.dp_8.dimenRes
    }
}
