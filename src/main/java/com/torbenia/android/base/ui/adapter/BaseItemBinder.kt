/*
 * Adds three things to a binder from the BaseRecyclerViewAdapterHelper library: a tag store, click
 * handlers that go through checkRepeat, and attach and detach hooks. Assigning lifecycleOwner
 * registers the binder as an observer, so the owner's destruction reaches onDestroy, which clears
 * the tag store. Clicks enter through the library's onClick and onChildClick, pass checkRepeat
 * with repeatInterval, and only then reach onItemClick or onItemChildClick.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torbenia.android.base.ui.adapter.holder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat
import kotlin.LazyThreadSafetyMode

/**
 * The tag methods of IExtraData all delegate to extraData, which is built on first use.
 */
abstract class BaseItemBinder<T, VH : BaseViewHolder> : com.chad.library.adapter.base.binder.BaseItemBinder<T, VH>(),
    IExtraData, DefaultLifecycleObserver {

    /**
     * 防重复点击间隔
     */
    var repeatInterval = Extension.getRepeatClickInterval()

    /**
     * 生命周期持有者
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Registering here is the only route by which onDestroy is ever called; assigning null
            // skips registration and just clears the field.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    /**
     * [ViewModelStoreOwner] 持有者
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    /**
     * 记录数据的容器
     */
    private val extraData by lazy(LazyThreadSafetyMode.NONE) { ExtraData { onCleared() } }

    override fun <T> getTag(key: String): T? {
        return extraData.getTag(key)
    }

    override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return extraData.setTagIfAbsent(key, newValue)
    }

    override fun clear() {
        extraData.clear()
    }

    /**
     * Runs once the registered owner reaches DESTROYED, so tags stored through setTagIfAbsent
     * never outlive that screen.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        clear()
    }

    /**
     * [extraData] 被清空时回调
     */
    protected open fun onCleared() {}

    open fun onItemClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onItemChildClick(holder: VH, view: View, data: T, position: Int) {}

    final override fun onClick(holder: VH, view: View, data: T, position: Int) {
        super.onClick(holder, view, data, position)
        // onItemClick is handed as the block to checkRepeat with repeatInterval, so that call
        // decides whether a rapid repeat tap reaches subclasses at all.
        view.checkRepeat(repeatInterval) {
            onItemClick(holder, view, data, position)
        }
    }

    final override fun onChildClick(holder: VH, view: View, data: T, position: Int) {
        super.onClick(holder, view, data, position)
        view.checkRepeat(repeatInterval) {
            onItemChildClick(holder, view, data, position)
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // The hook runs after the library's own handling, with the holder seen as the project's
        // BaseViewHolder.
        onViewAttachedToWindowCompat(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindowCompat(holder)
    }

    /**
     * 在 [onViewAttachedToWindow] 之后调用
     */
    open fun onViewAttachedToWindowCompat(holder: BaseViewHolder) {}

    /**
     * 在 [onViewDetachedFromWindow] 之后调用
     */
    open fun onViewDetachedFromWindowCompat(holder: BaseViewHolder) {}
}
