/*
 * Extends the library's node adapter with a tag store, lifecycle-driven cleanup and click
 * throttling. Tag calls go to a lazily built ExtraData, and assigning lifecycleOwner registers the
 * adapter so that the owner's destroy event clears that store. Holder creation fills in missing
 * owners from the parent's view tree. Clicks reach the library only when checkRepeat accepts them.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat

/**
 * 基类适配器
 */
abstract class BaseNodeAdapter(nodeList: MutableList<BaseNode>? = null) :
    com.chad.library.adapter.base.BaseNodeAdapter(nodeList),
    IExtraData,
    DefaultLifecycleObserver {

    /**
     * 重复点击的间隔时间
     */
    var repeatInterval: Long = Extension.getRepeatClickInterval()

    /**
     * 标签
     */
    private val extraData: ExtraData by lazy(LazyThreadSafetyMode.NONE) {
        // Built on the first tag access, without synchronization, with onCleared handed to
        // ExtraData as its callback.
        ExtraData(::onCleared)
    }

    /**
     * 生命周期拥有者
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Each non-null assignment adds this adapter as an observer, so that owner's destroy
            // reaches onDestroy below; assigning null only resets the field.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    /**
     * [ViewModelStoreOwner]
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    @CallSuper
    final override fun <T> getTag(key: String): T? {
        return extraData.getTag(key)
    }

    @CallSuper
    final override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return extraData.setTagIfAbsent(key, newValue)
    }

    @CallSuper
    final override fun clear() {
        extraData.clear()
    }

    /**
     * Clearing here ties the tag store's lifetime to whichever lifecycle owner was last
     * registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Looked up only while still null, so the owner found for the first holder is reused for
        // all later ones, and an owner set beforehand is kept.
        lifecycleOwner ?: let { lifecycleOwner = parent.findViewTreeLifecycleOwner() }
        // Holders of the library's plain type are returned without an owner.
        if (holder is com.torbenia.android.base.ui.adapter.holder.BaseViewHolder) {
            holder.lifecycleOwner = lifecycleOwner
        }
        viewModelStoreOwner ?: let { viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner() }
        return holder
    }

    override fun setOnItemClick(v: View, position: Int) {
        // A click rejected by checkRepeat for this interval never reaches the library's click
        // dispatch.
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemClick(v, position)
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemChildClick(v, position)
    }

    /**
     * 清除时调用
     * 如果在构造函数引入其他项活数据，请在此手动清除以防止内存泄露
     */
    protected open fun onCleared() {}
}
