/*
 * Binds third-level rows, tied to ThreeNode through TYPE_LEVEL_2, with a yellow background and a
 * start indent.
 */
package com.torbenia.module.common.debug

import android.view.ViewGroup
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.DebugFragmentChildBinding

class ThreeNodeProvider : BaseNodeBindingProvider<ThreeNode, DebugFragmentChildBinding>() {
    override val itemViewType: Int
        get() = ViewsFragmentAdapter.TYPE_LEVEL_2

    override fun convert(helper: BaseBindingViewHolder<DebugFragmentChildBinding>, item: ThreeNode) {
        helper.viewBinding.tvName.text = item.name
        helper.viewBinding.root.setBackgroundResource(R.color.yellow_eb8827)
        (helper.viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart = R.dimen.dp_16.dimenRes
    }
}
