package com.torbenia.android.base.ui.adapter.holder

import androidx.viewbinding.ViewBinding

/**
 * 持有 [ViewBinding] 的 ViewHolder
 */
open class BaseBindingViewHolder<VB : ViewBinding>(val viewBinding: VB) : BaseViewHolder(viewBinding.root)
