/*
 * Builds each node view from a ViewBinding class resolved from the subclass, instead of a layout
 * id, and wraps it in a BaseBindingViewHolder. The base provider's untyped convert and click hooks
 * are sealed here. They forward only binding holders to typed overloads taking the holder as
 * BaseBindingViewHolder<VB> and the item as T. Click throttling and lifecycle handling stay in
 * BaseNodeProvider.
 */
package com.torbenia.android.base.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.base.ui.adapter.holder.BaseViewHolder
import com.torbenia.android.extension.other.findSuperclass
import com.torbenia.android.extension.viewbinding.inflateBinding

/**
 * 基类适配器代理
 */
abstract class BaseNodeBindingProvider<T : BaseNode, VB : ViewBinding> : BaseNodeProvider() {

    /**
     * Fixed at 0 and never used for inflation, because onCreateViewHolder below inflates the
     * binding class instead.
     */
    final override val layoutId: Int = 0

    /**
     * 视图绑定类
     */
    private val classType: Class<VB> by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved once by findSuperclass with ViewBinding as the bound, then reused by
        // inflateBinding for every holder.
        this.findSuperclass(ViewBinding::class.java)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated with attachToParent false; attaching the view is left to the RecyclerView.
        val holder = BaseBindingViewHolder<VB>(classType.inflateBinding(LayoutInflater.from(parent.context), parent, false))
        // The owner lookup mirrors the base provider's; it is repeated because this override
        // replaces that method entirely.
        lifecycleOwner ?: let { lifecycleOwner = parent.findViewTreeLifecycleOwner() }
        holder.lifecycleOwner = lifecycleOwner
        viewModelStoreOwner ?: let { viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner() }
        return holder
    }

    /**
     * @suppress
     */
    final override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Holders of any other type are skipped silently, so convert is not called for them.
        if (helper !is BaseBindingViewHolder<*>) return
        // Both casts are unchecked because VB and T are erased at runtime, so nothing here checks
        // that the node really is a T.
        @Suppress("UNCHECKED_CAST")
        convert(helper as BaseBindingViewHolder<VB>, item as T)
    }

    /**
     * @suppress
     */
    final override fun onItemClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Reached from BaseNodeProvider.onClick only after the repeat check has passed.
        if (helper !is BaseBindingViewHolder<*>) return
        @Suppress("UNCHECKED_CAST")
        onItemClick(helper as BaseBindingViewHolder<VB>, view, data, position)
    }

    /**
     * @suppress
     */
    final override fun onItemChildClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        if (helper !is BaseBindingViewHolder<*>) return
        @Suppress("UNCHECKED_CAST")
        onItemChildClick(helper as BaseBindingViewHolder<VB>, view, data, position)
    }

    /**
     * Receives the typed binding holder and node for each bind.
     */
    abstract fun convert(helper: BaseBindingViewHolder<VB>, item: T)

    open fun onItemClick(helper: BaseBindingViewHolder<VB>, view: View, data: BaseNode, position: Int) {}

    open fun onItemChildClick(helper: BaseBindingViewHolder<VB>, view: View, data: BaseNode, position: Int) {}

}
