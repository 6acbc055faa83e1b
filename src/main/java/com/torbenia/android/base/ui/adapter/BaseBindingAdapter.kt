/*
 * Adapter base whose view holders wrap a ViewBinding, inflated from the binding class that
 * findSuperclass yields for ViewBinding, so subclasses never inflate views themselves.
 */
package com.torbenia.android.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.other.findSuperclass
import com.torbenia.android.extension.viewbinding.inflateBinding

abstract class BaseBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseBindingViewHolder<VB>>(0, data) {
    /**
     * Looked up once, when the first holder is created, then reused for every later holder.
     */
    private val classType: Class<VB> by lazy {
        this@BaseBindingAdapter.findSuperclass(ViewBinding::class.java)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<VB> {
        // The parent is passed with false, so the new view is not added to the parent here and the
        // list attaches it itself.
        val binding =
            classType.inflateBinding(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder(
            binding
        )
    }
}
