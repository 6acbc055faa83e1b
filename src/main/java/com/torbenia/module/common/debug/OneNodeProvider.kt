/*
 * Binds top-level fragment rows, showing the node's name on a green background for the level-0
 * view type.
 */
package com.torbenia.module.common.debug

import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.common.R
import com.torbenia.module.common.databinding.DebugFragmentChildBinding

class OneNodeProvider : BaseNodeBindingProvider<OneNode, DebugFragmentChildBinding>() {
    override val itemViewType: Int
        get() = ViewsFragmentAdapter.TYPE_LEVEL_0

    override fun convert(helper: BaseBindingViewHolder<DebugFragmentChildBinding>, item: OneNode) {
        helper.viewBinding.tvName.text = item.name
        // No start margin is set here, because RecyclerView pools holders by view type and these
        // rows never receive the indent that deeper levels apply.
        helper.viewBinding.root.setBackgroundResource(R.color.green_29c07b)
    }
}
