/*
 * Extends the library BaseDelegateMultiAdapter with a click guard that uses checkRepeat and
 * repeatInterval, and a tag store behind IExtraData. It also takes lifecycle and ViewModelStore
 * owners from the parent view tree. Assigning lifecycleOwner registers the adapter as an observer,
 * so that owner's destruction clears the tags. Attach and detach events are passed to overridable
 * hooks after the superclass has handled them.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat

/**
 * 封装了：防重复点击，可重写onViewAttachedToWindowCompat和onViewDetachedFromWindowCompat方法
 */
abstract class BaseDelegateMultiAdapter<T, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    com.chad.library.adapter.base.BaseDelegateMultiAdapter<T, VH>(data), IExtraData,
    DefaultLifecycleObserver {
    /**
     * 防重复点击间隔
     */
    var repeatInterval = Extension.getRepeatClickInterval()

    /**
     * 生命周期监听
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Each assignment registers this adapter with the new owner's lifecycle, which is what
            // lets onDestroy below run.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    /**
     * 从父容器里获取viewModelStoreOwner
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    /**
     * Lazy, so the store exists only once a tag is read or written; its callback runs onCleared.
     */
    private val extraData: ExtraData by lazy {
        ExtraData {
            onCleared()
        }
    }

    final override fun <T> getTag(key: String): T? = extraData.getTag(key)

    final override fun <T> setTagIfAbsent(key: String, newValue: T): T =
        extraData.setTagIfAbsent(key, newValue)

    final override fun clear() = extraData.clear()

    /**
     * Empties the tag store when an observed owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateViewHolder(parent, viewType).apply {
            //从父容器里获取owner
            if (lifecycleOwner == null) {
                // Filled only while null, so an owner set by the caller beforehand, or the first
                // parent lookup, is kept for all later holders.
                lifecycleOwner = parent.findViewTreeLifecycleOwner()
            }
            if (this is com.torbenia.android.base.ui.adapter.holder.BaseViewHolder) {
                // A smart cast on the implicit receiver makes the left side the holder's property,
                // handing it the adapter's owner; other holder types are left unchanged.
                lifecycleOwner = this@BaseDelegateMultiAdapter.lifecycleOwner
            }
            //新创建的拿不到，需要给holder里的viewModelStoreOwner传进来
            if (viewModelStoreOwner == null) {
                // Stored on the adapter and looked up only once, while still null.
                viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner()
            }
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        // When checkRepeat returns false the click stops here, and the superclass never dispatches
        // it.
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemClick(v, position)
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemChildClick(v, position)
    }

    protected open fun onCleared() {}

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Runs after the superclass handling, so the hook sees the holder after the library has
        // processed it.
        onViewAttachedToWindowCompat(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindowCompat(holder)
    }

    /**
     * Takes the library BaseViewHolder type, so overrides receive any VH without needing the
     * generic type.
     */
    open fun onViewAttachedToWindowCompat(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindowCompat(holder: BaseViewHolder) {}
}
