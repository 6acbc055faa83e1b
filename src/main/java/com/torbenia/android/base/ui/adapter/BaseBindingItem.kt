/*
 * Item binder base that builds each view holder around a ViewBinding inflated from the class
 * findSuperclass yields. Each holder is handed the lifecycle owner found in the parent's view
 * tree. Both the lifecycle owner and the ViewModelStore owner are looked up only while still null,
 * so the first successful lookup is kept for all later holders.
 */
package com.torbenia.android.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.other.findSuperclass
import com.torbenia.android.extension.viewbinding.inflateBinding

abstract class BaseBindingItem<T, VB : ViewBinding> : BaseItemBinder<T, BaseBindingViewHolder<VB>>() {
    private val classType: Class<VB> by lazy {
        this@BaseBindingItem.findSuperclass(ViewBinding::class.java)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<VB> {
        val binding = classType.inflateBinding(LayoutInflater.from(parent.context), parent, false)
        val holder = BaseBindingViewHolder(binding)
        //从父容器里获取当前生命周期的owner
        if (lifecycleOwner == null) lifecycleOwner = parent.findViewTreeLifecycleOwner()
        //给新创建的ViewHolder设置生命周期
        holder.lifecycleOwner = lifecycleOwner
        //新创建的拿不到，需要给holder里的viewModelStoreOwner传进来
        if (viewModelStoreOwner == null) viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner()
        return holder
    }
}
